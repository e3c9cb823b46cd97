/*
 * Gathers stateless UI helpers: Snackbar display, RecyclerView diff dispatch, Material Dialogs
 * theme and button lookups, expand, collapse and fade animations, date and number formatting,
 * keyboard and network checks, and Glide image-header probing. showAnimated and hideAnimated each
 * pair two AnimationUpdateListener instances, one for height and one for alpha, and chain their
 * animators in opposite order through an AnimatorSet. The stream helpers mark the input once and
 * reset it after every parser, so each ImageHeaderParser sees the same leading bytes. Every theme
 * lookup recycles its TypedArray in a finally block, even when reading it throws.
 */
package app.dialog.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.CheckResult
import androidx.annotation.FontRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SharedPreferenceStore
import app.storage.SessionStore
import app.ui.GoneOnAnimationEnd
import app.ui.GoneOnAnimationEndListener
import app.ui.InvisibleOnAnimationEnd
import app.ui.SnackbarRunnable
import app.ui.VisibleOnAnimationStart
import app.ui.VisibleOnAnimationStartFlagged
import app.ui.base.ItemDiffCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.afollestad.materialdialogs.utils.MDUtil
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Displays a Snackbar on a View
 */
fun View.showSnackBar(@StringRes messageResId: Int, duration: Int = Snackbar.LENGTH_SHORT,
    anchorView:View? = null) {
    // A null anchorView leaves the Snackbar at its default position; the message must be a string
    // resource, not literal text.
    Snackbar.make(this, messageResId, duration).setAnchorView(anchorView).show()
}

/**
 * Updates the RecyclerView.Adapter based on the comparison result of two list
 */
fun RecyclerView.Adapter<*>.autoNotify(
    old: List<Any?>,
    new: List<Any?>,
    compare: (item1: Any?, item2: Any?) -> Boolean) {

    // The diff is computed synchronously on the calling thread before any notification, so that
    // thread must be allowed to update the adapter, and large lists block it.
    val diffCallback = ItemDiffCallback(compare, old, new)
    // Moves are not detected, so a reordered item is sent to the adapter as a removal plus an
    // insertion rather than a move.
    DiffUtil.calculateDiff(diffCallback, false).dispatchUpdatesTo(this)
}

fun cancelIfActive(job: Job?) {
    // A null job and a job that is already finished or cancelled are both left alone.
    job?.let { if (it.isActive) it.cancel() }
}

/**
 * Resolves a font from the given theme attribute; [font] is not used.
 */
@CheckResult
internal fun MaterialDialog.resolveTypeface(
  @FontRes font: Int?,
  @AttrRes attr: Int? = null
): Typeface? {
  // Only the theme-attribute path exists, so a null attr fails with IllegalArgumentException
  // before the theme is touched.
  if (attr == null) {
    throw IllegalArgumentException("font: You must specify a resource ID or literal value")
  }
  requireNotNull(attr)
  val activity: Context = windowContext
  // Styled attributes come from the dialog's window context, so a theme set on the dialog decides
  // the font.
  val ta = activity.theme.obtainStyledAttributes(intArrayOf(attr))
  var result: Typeface? = null
  try {
    // 0 means the attribute is not set in the theme or is not a resource reference; the result
    // then stays null.
    val fontRes = ta.getResourceId(0, 0)
    if (fontRes != 0) {
      try {
        // A font that fails to load is logged and swallowed, so the caller gets null instead of an
        // exception.
        result = ResourcesCompat.getFont(activity, fontRes)
      } catch (t: Throwable) {
        t.printStackTrace()
      }
    }
  } finally {
    ta.recycle()
  }
  return result
}

internal fun MaterialDialog.getActionButton(which: WhichButton): DialogActionButton {
    // Buttons are looked up by WhichButton.index in the layout's button array; with no buttons
    // layout or array, IllegalStateException is thrown rather than null returned.
    return view.buttonsLayout?.actionButtons?.get(which.index)
        ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
}

/** Returns true if the current theme is light, judged by the perceived lightness of the primary text color. */
internal fun Context.isColorLight(): Boolean {
  val typedArray = theme.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
  val colorInt = try {
    typedArray.getColor(0, 0)
  } finally {
    typedArray.recycle()
  }
  // getColor's default of 0 equals Color.TRANSPARENT, so a missing textColorPrimary also ends here
  // and counts as not light.
  if (colorInt == Color.TRANSPARENT) {
    return false
  }
  // Weights sum to 1. Black text gives darkness 1 (light theme); a grey of 128,128,128 gives 1 -
  // 128/255 = 0.498, which is not light.
  val darkness = 1 - (
      0.299 * Color.red(colorInt) + 0.587 * Color.green(colorInt) + 0.114 * Color.blue(
          colorInt
      )
      ) / 255
  return darkness >= 0.5
}

internal fun MaterialDialog.bindTextOrHide(
  view: TextView,
  textRes: Int? = null,
  text: CharSequence? = null,
  fallback: Int = 0,
  typeface: Typeface?,
  @AttrRes colorAttr: Int? = null
) {
    // Explicit text wins over both ids, and textRes wins over fallback.
    val resId = textRes ?: fallback
    // Example: with text null, textRes null and a non-zero fallback, the fallback string is used;
    // with all three unset the result is null and the view is hidden.
    val usedTextNullable: CharSequence? = when {
        text != null -> text
        resId != 0 -> windowContext.resources.getText(resId)
        else -> null
    }
    if (usedTextNullable != null) {
        (view.parent as View).visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        view.text = usedTextNullable
        // A null typeface keeps whatever typeface the view already has.
        typeface?.let { view.typeface = it }
        MDUtil.run { view.maybeSetTextColor(windowContext, colorAttr, null) }
    } else {
        view.visibility = View.GONE
    }
}

internal fun MaterialDialog.resolveColorOrDefault(
    @AttrRes defaultColor: Int? = null,
    @AttrRes attrRes: Int? = null,
    fallback: (() -> Int)? = null
): Int {
    val ctx = windowContext
    // Without attrRes, defaultColor goes straight to getColor as a colour resource id, and
    // fallback is never called.
    return if (attrRes != null) {
        val array = ctx.theme.obtainStyledAttributes(intArrayOf(attrRes))
        try {
            var resolved = array.getColor(0, 0)
            // 0 covers both an unset attribute and a transparent colour; with no fallback, 0 is
            // returned.
            if (resolved == 0 && fallback != null) {
                resolved = fallback()
            }
            resolved
        } finally {
            array.recycle()
        }
    } else {
        ctx.getColor(defaultColor ?: 0)
    }
}

@CheckResult
fun roundToDecimals(number: Double, numOfDecimals: Int): Double {
    val pattern = "%." + numOfDecimals + "f"
    return String.format(Locale.ENGLISH, pattern, number).toDouble()
}

/**
 * checkBoxPrompt is a check box, which is a Button subtype, so it counts only when it is visible
 * with non-blank text; a null layout gives false.
 */
fun hasVisibleButtons(view: DialogActionButtonLayout?): Boolean {
    return when {
        view == null -> false
        view.visibleButtons.isNotEmpty() -> true
        view.checkBoxPrompt.hasVisibleText -> true
        else -> false
    }
}

/**
 * Expands the view to the height it needs at its parent's full width, then fades it in. The parent
 * must be a View, and if the parent has not been laid out yet, its width is 0 and the view is
 * measured at width 0.
 */
internal fun View.showAnimated() {
    // Already-visible views are skipped, so repeated calls do nothing.
    if (visibility != View.VISIBLE) {
        // Starting height of the view, which is not fully visible.
        val startHeight = 0f
        val startAlpha = 0f

        // Measured first so measuredHeight holds the target height before the height is forced to
        // 0.
        measure(View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Ending height of the view, when it is fully visible.
        val savedHeight = measuredHeight
        val maxHeight = savedHeight.toFloat()
        val endAlpha = 1f
        val duration = 250
        val animatorListener: Animator.AnimatorListener
        val heightListener: AnimatorUpdateListener
        heightListener = AnimationUpdateListener(0, this)
        // The Animator listener goes on the height animator only, and that animator runs before
        // the fade.
        animatorListener = VisibleOnAnimationStartFlagged(this)
        // Height and alpha start at 0 so the view does not show at full size before the first
        // frame.
        layoutParams.height = startHeight.toInt()
        alpha = startAlpha
        val alphaListener: AnimatorUpdateListener
        alphaListener = AnimationUpdateListener(1, this)

        // The last update leaves layoutParams.height at the measured pixel value, so afterwards
        // the view keeps that fixed height instead of wrapping its content.
        val heightAnimator = ValueAnimator.ofFloat(startHeight, maxHeight)
        heightAnimator.addUpdateListener(heightListener)
        heightAnimator.duration = duration.toLong()
        heightAnimator.interpolator = AccelerateInterpolator()
        heightAnimator.addListener(animatorListener)

        val alphaAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha)
        alphaAnimator.addUpdateListener(alphaListener)
        alphaAnimator.duration = (duration * 0.6f).toLong()
        alphaAnimator.interpolator = AccelerateInterpolator()

        val set = AnimatorSet()
        // Height grows for 250 ms, then alpha fades in for 150 ms (60% of 250), 400 ms in all.
        set.play(heightAnimator).before(alphaAnimator)
        set.start()
    }
}

internal fun Activity.snackBar(@IdRes anchorViewId: Int,
    string: Int,
    duration: Int) {
    // Posted to the UI thread so callers on other threads can use it.
    runOnUiThread(SnackbarRunnable(this, anchorViewId, string, duration))
}

/**
 * A null date gives an empty string; otherwise the result is day-month-year with a two-digit day
 * and month, in the device's default locale and time zone.
 */
internal fun formatDate(date: Date?) : String {
    return if (date != null){
        // A new formatter per call, since SimpleDateFormat instances must not be shared across
        // threads.
        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        formatter.format(date)

    } else {
        ""
    }
}

@CheckResult
internal fun formatNumber(value: Double):String {
    // Whole values drop the fraction: 3.0 gives "3", 2.5 gives "2.5". Values outside Int range
    // fail this check, so 1e10 gives "1.0E10".
    return if (value == value.toInt().toDouble()) {
        // -0.0 also passes the check and prints "0"; NaN fails it and prints "NaN".
        String.format("%d", value.toInt())
    } else {
        String.format("%s", value)
    }
}

/**
 * setListener sets the listener on the view's shared ViewPropertyAnimator, where it stays for
 * later animate() calls on this view until it is replaced. The instant path only sets visibility
 * and leaves alpha at whatever an earlier fade left.
 */
internal fun View.fadeIn(animate: Boolean) {
    when {
        animate -> animate().alpha(1f).setDuration(400).setListener(VisibleOnAnimationStart(this))
        else -> visibility = View.VISIBLE
    }
}

/**
 * Even at zero duration the change goes through the view's animator, so it lands on the next
 * animation frame and any listener set by a fade is notified.
 */
internal fun View.animateScaling(scale: Float, alpha: Float) =
    animate().scaleX(scale).scaleY(scale)
        .alpha(alpha).setDuration(0)
        .start()

internal fun checkCondition(condition: Boolean, message: String) {
    if (!condition) throw IllegalArgumentException(message)
}

/**
 * Example: at density 2.0, 16 dp gives 32f; the result stays a float and is not rounded.
 */
internal fun dpToPx(view: View, dp: Int): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp.toFloat(), view.resources.displayMetrics
)

private val MARK_POSITION = 5242880

@Throws(IOException::class)
fun getOrientationFromStream(
    parsers: List<ImageHeaderParser>,
    `is`: InputStream?,
    byteArrayPool: ArrayPool
  ): Int {
    // A null stream gives -1, the same result as no parser finding an orientation.
    if (`is` == null) return -1
    var toRestore: InputStream = `is`
    // Streams without mark support are wrapped in Glide's buffered stream, whose buffers come from
    // byteArrayPool, so they can be reset.
    if (!`is`.markSupported()) toRestore = RecyclableBufferedInputStream(`is`, byteArrayPool)
    // reset stays valid only while at most MARK_POSITION bytes are read after this mark.
    toRestore.mark(MARK_POSITION)
    // The finally resets the stream even when a parser throws, so each parser starts at the mark;
    // an IOException still ends the whole call.
    return parseOrientation(parsers) { parser ->
        try { parser.getOrientation(toRestore, byteArrayPool) } finally { toRestore.reset() }
    }
  }

@Throws(IOException::class)
fun parseOrientation(parsers: List<ImageHeaderParser>, orientationReader: (ImageHeaderParser) -> Int): Int {
    var i = 0
    val size = parsers.size

    // Parsers are tried in list order and the first result other than -1 wins; an empty list gives
    // -1.
    while (i < size) {
      // Example: parsers that answer -1 and then 3 give 3, and any later parser is never asked.
      val orientation = orientationReader(parsers[i])
      if (orientation != -1) {
        return orientation
      }

      ++i
    }

    return -1
  }

@Throws(IOException::class)
fun parseImageType(parsers: List<ImageHeaderParser>, typeReader: (ImageHeaderParser) -> ImageHeaderParser.ImageType): ImageHeaderParser.ImageType? {
    var i = 0
    val size = parsers.size

    // The first type other than UNKNOWN wins; an empty list gives UNKNOWN.
    while (i < size) {
      val type = typeReader(parsers[i])
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type
      }

      ++i
    }

    return ImageHeaderParser.ImageType.UNKNOWN
  }

@Throws(IOException::class)
fun getImageTypeFromStream(
    parsers: List<ImageHeaderParser>,
    `is`: InputStream?,
    byteArrayPool: ArrayPool?
  ): ImageHeaderParser.ImageType? {
    // A null stream gives UNKNOWN without asking any parser.
    if (`is` == null) return ImageHeaderParser.ImageType.UNKNOWN
    var toRestore: InputStream = `is`
    // byteArrayPool may be null only when the stream supports mark; otherwise the !! throws
    // NullPointerException.
    if (!`is`.markSupported()) toRestore = RecyclableBufferedInputStream(`is`, byteArrayPool!!)
    toRestore.mark(MARK_POSITION)
    return parseImageType(parsers) { parser ->
        try { parser.getType(toRestore) } finally { toRestore.reset() }
    }
  }

/**
 * Animating is the default: alpha falls to 0 over 400 ms with GoneOnAnimationEnd set on the shared
 * animator. Otherwise the view is hidden at once and alpha is left untouched.
 */
internal fun View.fadeOut(animate: Boolean = true) {
    when {
        animate -> animate().alpha(0f).setDuration(400).setListener(GoneOnAnimationEnd(this))
        else -> visibility = View.GONE
    }
}

/**
 * Works like fadeOut, but the caller chooses the duration in milliseconds and the listener is
 * GoneOnAnimationEndListener.
 */
internal fun View.fadeOutWithDuration(animate: Boolean, duration: Long) {
    when {
        animate -> animate().alpha(0f).setDuration(duration)
            .setListener(GoneOnAnimationEndListener(this))
        else -> visibility = View.GONE
    }
}

/**
 * Works only when the SessionStore is a SharedPreferenceStore; any other implementation throws
 * ClassCastException.
 */
internal fun SessionStore.queryString(key: String, defaultValue: String = ""): String =
    (this as SharedPreferenceStore).getStringOrDefault(key, defaultValue)

/**
 * Collapses from the current measuredHeight, so a view that was never measured starts at 0 and
 * only fades. Views that are already GONE are skipped.
 */
internal fun View.hideAnimated() {
    if (visibility != View.GONE) {
        // Starting height of the view, which is fully visible.
        val startHeight = measuredHeight.toFloat()

        // Ending height of the view, when it is not visible at all.
        val endHeight = 0f
        val duration = 250
        val startAlpha = 1f
        val endAlpha = 0f
        val animatorListener: Animator.AnimatorListener
        val heightListener: AnimatorUpdateListener = AnimationUpdateListener(0, this)
        val alphaListener: AnimatorUpdateListener = AnimationUpdateListener(1, this)
        animatorListener = InvisibleOnAnimationEnd(this)
        // The height ends at 0 in layoutParams; showAnimated measures afresh, so it can still
        // restore the full height.
        val heightAnimator = ValueAnimator.ofFloat(startHeight, endHeight)
        heightAnimator.addUpdateListener(heightListener)
        heightAnimator.duration = duration.toLong()
        heightAnimator.interpolator = AccelerateInterpolator()
        val alphaAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha)
        alphaAnimator.addUpdateListener(alphaListener)
        alphaAnimator.duration = (duration * 0.6f).toLong()
        alphaAnimator.interpolator = AccelerateInterpolator()
        // The end listener sits on the alpha animator, so it fires when the fade finishes, before
        // the height starts to shrink.
        alphaAnimator.addListener(animatorListener)
        val set = AnimatorSet()
        // Reverse of showAnimated: alpha fades out over 150 ms first, then height shrinks over 250
        // ms.
        set.play(alphaAnimator).before(heightAnimator)
        set.start()
    }
}

internal fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // The root view's window token is used, so the keyboard is hidden no matter which view in the
    // window has focus.
    inputMethodManager.hideSoftInputFromWindow( this.getRootView().getWindowToken(), 0)
    clearFocus()
}

internal fun runAll(
  list: MutableList<MaterialDialog.() -> Unit>,
  dialog: MaterialDialog
) {
  // Callbacks run in list order on the same dialog.
  for (f: MaterialDialog.() -> Unit in list) f.invoke(dialog)
}

fun Uri?.isMediaUri(): Boolean {
    // True only for content URIs whose authority is exactly "media"; null gives false.
    return this != null && "content" == scheme && "media" == authority
}

/**
 * Extension function to check if network is present in context.
 */
internal fun Context.isOnline(): Boolean {
    // Reports whether the default network is connected; it does not test whether any server can be
    // reached.
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null when there is no default network.
    val networkInfo = connectivityManager.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}

/**
 * Reads the layout direction from the resources configuration, not from the view's own resolved
 * layoutDirection.
 */
fun View.isRtl() = this.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Other negative values, such as -1, still pass, since only the bounds listed are checked.
 */
fun isSizeWithinLimits(width: Int, height: Int): Boolean {
    // Int.MIN_VALUE is checked on its own because it would otherwise pass the upper bounds.
    // 512x384 passes and 513x1 fails.
    return width != Int.MIN_VALUE && height != Int.MIN_VALUE &&
            width <= 512 && height <= 384
}

/** A button counts only when it is visible and its text is not blank; any other view when it is visible. */
internal val <T : View> T.hasVisibleText: Boolean
    get() = when {
        // A button with only whitespace text counts as having no visible text.
        this is Button -> this.visibility == View.VISIBLE && !this.text.trim().isBlank()
        else -> this.visibility == View.VISIBLE
    }
