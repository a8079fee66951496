package unnamed;

/** A store of one value whose changes come as a flow and which a suspend transform updates (DataStore). */
public interface DataProvider2 {
    kotlinx.coroutines.flow.Flow getData();

    Object produce(kotlin.jvm.functions.Function2 transform, kotlin.coroutines.Continuation continuation);
}
