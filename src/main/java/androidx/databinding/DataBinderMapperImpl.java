package androidx.databinding;

/**
 * The app's merged mapper, which a data binding build would generate: it binds the app's layouts
 * through the app's own mapper and the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galrafen.controller.DataBinderMapperImpl());
    }
}
