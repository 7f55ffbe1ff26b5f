/*
 * Handles the direct-chat screen's buttons, chosen by the type given at construction. Types 0 and
 * 1 switch between two options, restyling both option layouts, icons and labels and setting the
 * activity's isBusiness flag; type 2 builds a chat link from the entered number and message and
 * opens it in the app matching that flag; any other type closes the screen. The isBusiness value
 * written by 0 or 1 is read later by type 2, so the order of taps decides which app package is
 * targeted.
 */
package app.chat.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.jalritor.Unseen.NolastSeen.Activities.DirectChatAcitivity;

import text.HtmlUtils;

public final class ChatOptionsClickListener implements View.OnClickListener {
    public final int type;
    public final DirectChatAcitivity activity;

    public ChatOptionsClickListener(DirectChatAcitivity directChatAcitivity, int type) {
        this.type = type;
        this.activity = directChatAcitivity;
    }

    @Override
    public final void onClick(View view) {
        DirectChatAcitivity activity = this.activity;
        switch (this.type) {
            default: {
                activity.finish();
                return;
            }
            case 2: {
                // text takes the raw number input and countryCode takes the message text; text is
                // replaced below by the full number.
                activity.text = activity.phoneNumberInput.getText().toString();
                activity.countryCode = activity.messageInput.getText().toString();
                // An empty number stops here with a toast, leaving both inputs as typed.
                if (activity.phoneNumberInput.getText().toString().isEmpty()) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter your phone number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Linking the number field to the picker lets getFullNumber join the selected
                // country code and the entered digits without a plus, e.g. code 1 and 5550100 give
                // 15550100.
                activity.countryCodePicker.registerCarrierNumberEditText(activity.phoneNumberInput);
                activity.text = activity.countryCodePicker.getFullNumber();
                Intent intent = new Intent("android.intent.action.VIEW");
                // The message is URI-encoded so spaces or & cannot break the query, e.g. Hi there
                // becomes Hi%20there; the number is inserted as is.
                intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + activity.text + "&text=" + Uri.encode(activity.countryCode)));
                // isBusiness picks which of the two app packages must handle the link.
                if (activity.isBusiness) {
                    intent.setPackage("com.whatsapp.w4b");
                } else {
                    intent.setPackage("com.whatsapp");
                }
                try {
                    activity.startActivity(intent);
                } catch (Exception exception) {
                    // WhatsApp is not installed, open its store page instead
                    if (activity.isBusiness) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp.w4b")));
                    } else {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                    }
                }
                // Both inputs are cleared after either path, including the store fallback.
                activity.phoneNumberInput.setText("");
                activity.messageInput.setText("");
                return;
            }
            case 1: {
                // Types 1 and 0 mirror each other: each swaps the two background drawables and
                // label colours, gives one icon the translucent tint Color.argb(100, 76, 78, 110)
                // and the other none, and sets isBusiness to true or false.
                activity.firstOptionLayout.setBackground(activity.getResources().getDrawable(2131231293));
                activity.secondOptionLayout.setBackground(activity.getResources().getDrawable(2131231292));
                activity.isBusiness = true;
                activity.firstIconView.setColorFilter(Color.argb(100, 76, 78, 110));
                activity.secondIconView.setColorFilter(null);
                activity.firstLabelText.setTextColor(activity.getResources().getColor(2131100484));
                activity.secondLabelText.setTextColor(activity.getResources().getColor(2131100483));
                // On API 24 and up HtmlUtils.fromHtml is used, below it the single-argument
                // Html.fromHtml; the same title string is set either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.titleText.setText(HtmlUtils.fromHtml(activity.getResources().getString(2131951698)));
                    return;
                }
                activity.titleText.setText(Html.fromHtml(activity.getResources().getString(2131951698)));
                return;
            }
            // Type 0 falls out of the switch into the code below.
            case 0: 
        }
        activity.firstOptionLayout.setBackground(activity.getResources().getDrawable(2131231292));
        activity.secondOptionLayout.setBackground(activity.getResources().getDrawable(2131231293));
        activity.secondIconView.setColorFilter(Color.argb(100, 76, 78, 110));
        activity.secondLabelText.setTextColor(activity.getResources().getColor(2131100484));
        activity.firstLabelText.setTextColor(activity.getResources().getColor(2131100483));
        activity.firstIconView.setColorFilter(null);
        activity.isBusiness = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.titleText.setText(HtmlUtils.fromHtml(activity.getString(2131951699)));
            return;
        }
        activity.titleText.setText(Html.fromHtml(activity.getString(2131951699)));
    }
}
