#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml). Unpacks the AAR libraries that Maven copied into
# target/aar-files, puts their classes on the class path (target/classes, target/test-classes),
# makes R for the app and every library package with Debian's aapt, and writes the resource apk
# and the test_config.properties that Robolectric reads in place of the Android Gradle plugin.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of .aar files, $2: where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aars/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # aapt 1 rejects three forms that newer aapt2 takes; rewrite them.
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
          -e 's#<attr\s+format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$dir/.done"
    fi
    if [ ! -f "$2/.aar-$name" ]; then
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
      for jar in "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
      done
      touch "$2/.aar-$name"
    fi
  done
}
unpack "$target/aar-files/main" "$target/classes"
unpack "$target/aar-files/test" "$target/test-classes"

# aapt 1 has no navigation resource type: the graphs go in as xml resources, and R.navigation is
# added below with the same ids.
staged=$target/res-app
rm -rf "$staged"
cp -r src/main/res "$staged"
graphs=()
if [ -d "$staged/navigation" ]; then
  mkdir -p "$staged/xml"
  for graph in "$staged"/navigation/*.xml; do
    graphs+=("$(basename "$graph" .xml)")
    # aapt 1 wants an id defined before its first use, as in the libraries' layouts above.
    sed -i 's#"@id/#"@+id/#g' "$graph"
    mv "$graph" "$staged/xml/"
  done
  rmdir "$staged/navigation"
  find "$staged" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
fi

# R for the app and for each library, with the same ids as the resource apk.
res_args=(-S "$staged")
packages=()
for dir in "$target"/aars/*/; do
  name=$(basename "$dir")
  [ -d "$target/aar-files/main" ] && [ -f "$target/aar-files/main/$name.aar" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" "${res_args[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/app-resources.ap_"

if [ ${#graphs[@]} -gt 0 ]; then
  python3 - "$target/generated-sources/r/dk/ixnefen/kemitjekapp/R.java" "${graphs[@]}" <<'PY'
import re, sys
path, graphs = sys.argv[1], sys.argv[2:]
source = open(path).read()
xml = source[source.index('public static final class xml {'):]
fields = [f'        public static final int {g}={re.search(r"int " + g + r"=(0x[0-9a-f]+);", xml).group(1)};'
          for g in graphs]
cls = '    public static final class navigation {\n' + '\n'.join(fields) + '\n    }\n'
open(path, 'w').write(source[:source.rindex('}')] + cls + '}\n')
PY
fi

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app-resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=dk.ixnefen.kemitjekapp
PROPS
