package unnamed;

/** A marker of ImageReaderWrapper's ad-request kinds; their one method is the ads stub's zzhr.zza(). */
public interface AdRequestListener {
}
