package unnamed;

/** Gives the schema of the message classes it supports (LogHelper, AppHelper2). */
public interface MessageInfoSource {
    MessageInfo zzb(Class type);

    boolean zzc(Class type);
}
