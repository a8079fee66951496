/*
 * A subclass that reuses the container's whole onCreate flow; startListPage puts the type under
 * the same encoded key string that EXTRA_TYPE is decoded from.
 */
package stepcounter.pedometer.stepstracker.external.achievement.activity;

import android.content.Context;
import android.content.Intent;

import utils.AppHelper;

import strings.StringDecoder;

/**
 * 某个type的总成就页
 */
public class AchieveListsUi extends AchieveContainerUi {


    public static void startListPage(Context context, int type) {
        Intent listIntent = new Intent(context, AchieveListsUi.class);
        listIntent.putExtra(StringDecoder.decode("GGUNXxt0DG0xdB5wZQ==", "testflag"), type);
        AppHelper.startActivitySafely(context, listIntent);
    }

}
