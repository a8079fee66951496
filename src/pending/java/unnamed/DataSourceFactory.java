package unnamed;

/** Makes a data source (SwitchTask). */
public interface DataSourceFactory {
    DataSource createDataSource();
}
