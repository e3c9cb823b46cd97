/*
 * Adds the mapper for the dk.ixnefen.logout module to this merged mapper, so layout lookups reach
 * that module's bindings too.
 */
package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: DataBindingUtil looks this class up by
 * name and asks it, and the mappers it collects, for the binding of each inflated layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dk.ixnefen.logout.DataBinderMapperImpl());
  }
}
