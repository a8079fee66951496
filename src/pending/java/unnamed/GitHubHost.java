/*
 * A ProviderCredential holding one host string that can be copied and written to a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GitHubHost extends ProviderCredential {
   /**
    * CREATOR is a ParcelCreator selected with code 13.
    */
   public static final Parcelable.Creator<GitHubHost> CREATOR = new ParcelCreator(13);
   public final String host;

   public GitHubHost(String host) {
      Preconditions.f(host);
      this.host = host;
   }

   /**
    * Returns the fixed literal, whatever host holds.
    */
   @Override
   public final String getHost() {
      return "github.com";
   }

   @Override
   public final ProviderCredential copy() {
      return new GitHubHost(this.host);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The position from the opening call is handed to the closing call, and the host is written
      // as field 1 between them.
      int headerPosition = SafeParcelWriter.u(dest, 20293);
      SafeParcelWriter.o(dest, 1, this.host, false);
      SafeParcelWriter.v(dest, headerPosition);
   }
}
