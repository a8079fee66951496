package unnamed;

public interface DataProvider2 {
    mn2 getData();

    Object produce(v13 transform, t41 continuation);
}
