/*
 * Orders goods and answers pay requests from the game under Robolectric, following them through
 * the pay-type chooser, the pay agent and the callback to Unity. Each order result arrives as
 * "id#result" at PayManager.PayCheckCallBack. The tests also check switches read from channel
 * values, billing points, the exit dialog and the store links.
 */
package com.lanreLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.GameLaunch.logged;
import static testsupport.GameLaunch.sentToUnity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.evtevel.unitybridge.UniWbActivity;
import com.google.extra.DiscountDailog;
import com.lanreLio.PayAgents.BillingPayAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testsupport.GameLaunch;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** Orders pay id 1 from the game and returns the pay-type chooser that NetPayAgent shows. */
    private static DiscountDailog orderFromTheGame() {
        // Pay id 1 shows the chooser dialog instead of paying at once.
        GameLaunch.start().orderPay(1);
        GameLaunch.idle(100);
        DiscountDailog chooser = (DiscountDailog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        return chooser;
    }

    private static void tap(DiscountDailog chooser, String idName) {
        Application app = RuntimeEnvironment.getApplication();
        // Button ids are looked up by name in the app's resources, so tests can name them without
        // the R class.
        chooser.findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName())).performClick();
        GameLaunch.idle(100);
    }

    @Test
    public void unpaidWeChatOrderAnswersPayfail() {
        tap(orderFromTheGame(), "btnWx");
        // The WeChat button pays with type 11; pay id 1 costs 600.
        assertTrue(logged("BillingPayAgent", "pay type 11 id 1 price 600"));
        assertTrue(sentToUnity("PayManager", "PayCheckCallBack", "1#Payfail"));
    }

    @Test
    public void paidOrderAnswersPaysuccess() {
        // The paid flag is static, so the finally block resets it even if the tap fails, keeping
        // the other tests unpaid.
        BillingPayAgent.setPaid(true);
        try {
            tap(orderFromTheGame(), "btnZfb");
        } finally {
            BillingPayAgent.setPaid(false);
        }
        assertTrue(sentToUnity("PayManager", "PayCheckCallBack", "1#Paysuccess"));
    }

    @Test
    public void cancelInTheChooserAnswersPaycancel() {
        DiscountDailog chooser = orderFromTheGame();
        tap(chooser, "wb_btn_cancel");
        // Cancel closes the chooser and still answers the game, with Paycancel.
        assertFalse(chooser.isShowing());
        assertTrue(sentToUnity("PayManager", "PayCheckCallBack", "1#Paycancel"));
    }

    @Test
    public void buttonGiftAndBonusLineAnswerFromTheChannelValues() {
        RuntimeEnvironment.getApplication().getSharedPreferences("evtevel_agreement_data", 0).edit()
                .putString("config", "{\"buttonType\":\"2\",\"giftCtrlFlagUse\":\"1\",\"giftCoinPercent\":\"0.25\"}").commit();
        UniWbActivity game = GameLaunch.start();
        // The argument 13 does not change the answer; both values come straight from the channel
        // values.
        assertEquals(2, game.getButtonType(13));
        assertEquals(1, game.getGiftCtrlFlagUse(13));
        game.orderPay(1);
        GameLaunch.idle(100);
        // giftCoinPercent 0.25 is shown as 25% in the chooser's bonus line.
        assertEquals("微信,支付宝多送25%", ((DiscountDailog) ShadowDialog.getLatestDialog()).youhuiText.getText().toString());
    }

    @Test
    public void orderWithATypeUsesThatTypesPrice() {
        // Passing the type skips the chooser: pay id 2 costs 3000 with type 11, and with the paid
        // flag off it fails.
        GameLaunch.start().orderPay(2, 11, "");
        GameLaunch.idle(100);
        assertTrue(logged("CoreNative", "orderPay 2 3000 11"));
        assertTrue(sentToUnity("PayManager", "PayCheckCallBack", "2#Payfail"));
    }

    @Test
    public void onlyTheFeeFilesBillingPointsExist() {
        UniWbActivity game = GameLaunch.start();
        // Only ids in the fee file count; an absent id and a non-numeric id both answer false.
        assertTrue(game.isBillingPointExist("2"));
        assertFalse(game.isBillingPointExist("3"));
        assertFalse(game.isBillingPointExist("x"));
    }

    @Test
    public void backOpensTheExitDialogAndConfirmEndsTheGame() {
        UniWbActivity game = GameLaunch.start();
        game.onBackPressed();
        GameLaunch.idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Confirming runs the core's exit, finishes the activity and ends the process with status
        // 0, which exitStatusOf captures within 3 seconds.
        int exitStatus = GameLaunch.exitStatusOf(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(), 3000);
        assertTrue(logged("CoreNative", "gameExit"));
        assertTrue(game.isFinishing());
        assertEquals(0, exitStatus);
    }

    @Test
    public void appraiseAndMarketOpenTheChannelsStore() {
        UniWbActivity game = GameLaunch.start();
        Application app = RuntimeEnvironment.getApplication();
        // Starts left over from launch are drained so the next start read is the one this test
        // caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        game.openAppraise();
        Intent appraise = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, appraise.getAction());
        assertEquals("market://details?id=" + game.getPackageName(), appraise.getDataString());
        // With no store installed, the appraise link sets no package, so any market handler may
        // take it.
        assertNull(appraise.getPackage());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.huawei.gamebox";
        // Once the store package is installed, openMarket sends the link to that package.
        shadowOf(app.getPackageManager()).installPackage(store);
        game.openMarket("com.example.other");
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.other", market.getDataString());
        assertEquals("com.huawei.gamebox", market.getPackage());
    }
}
