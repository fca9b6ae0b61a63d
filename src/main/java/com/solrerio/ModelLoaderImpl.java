package com.solrerio;

import com.bumptech.glide.Priority;

/**
 * Loads a Model as itself; width and height are ignored.
 */
public class ModelLoaderImpl implements ModelLoader<Model, Model> {

    /**
     * Holds no resource, so cancel and release do nothing. execute returns the given model.
     */
    public static class ModelFetcher implements DataFetcher<Model> {
        public final Model model;

        @Override // com.solrerio.DataFetcher
        public void cancel() {
        }

        @Override // com.solrerio.DataFetcher
        public String getId() {
            return String.valueOf(this.model.getIdentifier());
        }

        @Override // com.solrerio.DataFetcher
        public void release() {
        }

        public ModelFetcher(Model model) {
            this.model = model;
        }

        @Override // com.solrerio.DataFetcher
        public Model execute(Priority priority) {
            return this.model;
        }
    }

    @Override // com.solrerio.ModelLoader
    public DataFetcher<Model> buildLoadData(Model model, int width, int height) {
        return new ModelFetcher(model);
    }
}
