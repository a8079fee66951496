package unnamed;

/** Tells which message classes it knows and gives their schema (AppUtils4). */
public interface MessageInfoProvider {
    boolean zzb(Class<?> type);

    MessageInfo zzc(Class<?> type);
}
