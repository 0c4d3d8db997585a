// Stand-in for BaseRecyclerViewAdapterHelper (not served by the package registries): only the members this app calls.
package com.chad.library;

// The library binds no layouts of its own, like the data binding library's mapper.
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
