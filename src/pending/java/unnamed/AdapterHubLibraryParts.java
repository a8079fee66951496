package unnamed;

import android.ab.cf.ac.AppGuideActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.consent_sdk.zzqp;
import com.google.android.gms.internal.firebase_auth_api.zzaku;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;

/**
 * Roles R8 had merged into AdapterHub whose types the tree lacks, moved out unchanged: library code (dialog action
 * dispatch, Compose colour, coroutine gesture binding, Lottie number parsing, Firebase Auth protobuf message info).
 * AdapterHub keeps the app's statics (float list codec of HeartRateInfoDao, health-guide dialog, drink-water settings and
 * food-scan IAP starters) and the roles that compile.
 */
public class AdapterHubLibraryParts extends AdapterHub implements ValueParser, TypeRegistry, ColorSource, ActionListener, GestureBinder, Stoppable {

    public AdapterHubLibraryParts(int kind) {
        super(kind);
    }


    @Override
    public void dispatch(DismissibleDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public long getColor() {
        return ColorValue.DEFAULT;
    }

    @Override
    public void attach(SuspendBody suspendBody, SuspendLambda suspendLambda) {
        QuadFunction function = (QuadFunction) suspendLambda;
        suspendBody.getClass();
        suspendBody.state.run(RunPriority.NORMAL, new SuspendTask(function, null, 3));
    }

    @Override
    public Object parse(JsonReader2 jsonReader2, float scale) {
        return ParserUtils.readNumber(jsonReader2) * scale;
    }

    @Override
    public MessageSchemaInfo zza(Class cls) {
        if (zzaku.class.isAssignableFrom(cls)) {
            try {
                return (MessageSchemaInfo) zzaku.k(cls.asSubclass(zzaku.class)).l(3);
            } catch (Exception e) {
                TypedDispatcher.throwRuntimeWithCause("Unable to get message info for ".concat(cls.getName()), e);
                return null;
            }
        }
        SwitchDispatcher.throwIllegalArgument("Unsupported message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public boolean zzb(Class cls) {
        return zzaku.class.isAssignableFrom(cls);
    }


    @Override
    public void shutdown() {
    }
}
