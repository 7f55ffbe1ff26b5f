package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;

import com.jalritor.Unseen.NolastSeen.Activities.DirectChatAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Direct chat to a typed phone number. */
@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {

    private DirectChatAcitivity typed(String number, String message) {
        DirectChatAcitivity chat = Screens.launch(DirectChatAcitivity.class, new Intent());
        // Country IN gives calling code 91. So "98765 43210" is sent as 919876543210, with the
        // space removed.
        chat.countryCodePicker.setCountryForNameCode("IN");
        chat.phoneNumberInput.setText(number);
        chat.messageInput.setText(message);
        return chat;
    }

    @Test
    public void sendOpensTheChatLinkInTheChosenApp() {
        DirectChatAcitivity chat = typed("98765 43210", "hi there & you");
        chat.sendButton.performClick();
        Intent sent = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The message is URL-encoded: each space becomes %20 and & becomes %26.
        assertEquals("http://api.whatsapp.com/send?phone=919876543210&text=hi%20there%20%26%20you", sent.getDataString());
        assertEquals("com.whatsapp", sent.getPackage());
        // The number field is cleared after a send, so each later send types it again.
        assertEquals("", chat.phoneNumberInput.getText().toString());

        chat.secondOptionLayout.performClick();
        // The second option swaps the title to its own parsed HTML text.
        assertEquals(Html.fromHtml(chat.getString(2131951698), 0).toString(), chat.titleText.getText().toString());
        chat.phoneNumberInput.setText("9876543210");
        chat.sendButton.performClick();
        // The second option sends to its own package.
        assertEquals("com.whatsapp.w4b", shadowOf(chat).getNextStartedActivity().getPackage());

        chat.firstOptionLayout.performClick();
        chat.phoneNumberInput.setText("9876543210");
        chat.sendButton.performClick();
        assertEquals("com.whatsapp", shadowOf(chat).getNextStartedActivity().getPackage());
    }

    @Test
    public void withoutTheAppTheStorePageOpens() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp.w4b")), store);
        // With checkActivities on, a start that nothing resolves throws. That makes the
        // missing-app path run, and only the store link resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DirectChatAcitivity chat = typed("9876543210", "hello");
        chat.secondOptionLayout.performClick();
        chat.sendButton.performClick();
        Intent sent = shadowOf(chat).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp.w4b", sent.getDataString());
        // No package is set, so any handler of the store link can open it.
        assertNull(sent.getPackage());
    }

    @Test
    public void anEmptyNumberOnlyAsksForIt() {
        DirectChatAcitivity chat = typed("", "hello");
        chat.sendButton.performClick();
        // With an empty number, nothing is started; only a toast asks for it.
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        // The typed message survives the failed send.
        assertEquals("hello", chat.messageInput.getText().toString());

        // A tap on the outer container closes the screen.
        chat.containerLayout.performClick();
        assertTrue(chat.isFinishing());
    }
}
