package com.solrerio;

public class DataPresenter extends BasePresenter<DataSource> {
    public DataPresenter(DataSource source) {
        super(source);
    }

    @Override
    public void release() {
        this.dataSource.stop();
        this.dataSource.clear();
    }

    /**
     * Counts the items plus the size of the metadata.
     */
    @Override
    public int getSize() {
        return this.dataSource.getItems().length + DataUtils.sizeOf(this.dataSource.getMetadata());
    }
}
