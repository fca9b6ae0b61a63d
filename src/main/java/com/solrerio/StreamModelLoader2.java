package com.solrerio;

import java.io.InputStream;

/**
 * A ModelLoader whose output type is fixed to InputStream. The model type remains generic.
 */
public interface StreamModelLoader2<T> extends ModelLoader<T, InputStream> {
}
