/*
 * Builds the onboarding slides shown in SlideScreenActivity's pager, inflating a fresh view for
 * each position in instantiateItem and removing it in destroyItem. Page 2 uses a layout of option
 * checkboxes; this adapter receives their changes in onCheckedChanged and saves them. The other
 * pages share one layout whose images, texts and button are filled per position. Clicks on a
 * page's shared area go to ActionClickListener, which advances the pager or shows a prompt, except
 * on page 5, where NavigationClickListener opens MainActivity. activity and pageCount have to be
 * set before the pager asks for pages.
 */
package app.chat;

import app.prefs.AppPreferences;
import app.util.PrefsUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.jalritor.Unseen.NolastSeen.Activities.SlideScreenActivity;

public final class SlidePagerAdapter extends PagerAdapter implements CompoundButton.OnCheckedChangeListener {
    /**
     * Must be set before any page is built: it supplies the inflater, resources and fonts, and the
     * click listeners use it to start activities and query installed packages.
     */
    public SlideScreenActivity activity ;
    /**
     * The four checkbox fields point to the views of the most recently built page 2.
     */
    public CheckBox firstOptionCheckBox;
    /**
     * When non-null, ActionClickListener may call showPromptDialog on it from page 3.
     */
    public SlideScreenActivity promptActivity;
    public CheckBox secondOptionCheckBox;
    public CheckBox messengerChatCheckBox;
    public CheckBox wappChatCheckBox;
    /**
     * Replaced by a new AppPreferences on every instantiateItem; ActionClickListener and
     * onCheckedChanged use whichever is current.
     */
    public AppPreferences preferences;
    /**
     * Returned as-is by getCount; only positions 0 to 5 receive content.
     */
    public int pageCount;


    @Override
    public void destroyItem(android.view.ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        SlideScreenActivity activity = this.activity ;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every page build also resets the install-check-skipped flag to false.
        preferences = new AppPreferences(activity);
        preferences.setInstallCheckSkipped(false);
        View pagerLayout;
        // Page 2 alone uses the checkbox layout. Each box is set from its stored flag before its
        // listener is attached, so these initial setChecked calls do not reach onCheckedChanged
        // and rewrite preferences.
        if (position==2) {
            pagerLayout = inflater.inflate(2131558568, container, false);
            wappChatCheckBox = pagerLayout.findViewById(2131362038);
            secondOptionCheckBox = pagerLayout.findViewById(2131362032);
            messengerChatCheckBox = pagerLayout.findViewById(2131362034);
            firstOptionCheckBox = pagerLayout.findViewById(2131362031);
            wappChatCheckBox.setChecked(preferences.isWhatsAppEnabled());
            secondOptionCheckBox.setChecked(preferences.isImoEnabled());
            messengerChatCheckBox.setChecked(preferences.isMessengerEnabled());
            firstOptionCheckBox.setChecked(preferences.isInstagramEnabled());
            firstOptionCheckBox.setOnCheckedChangeListener(this);
            messengerChatCheckBox.setOnCheckedChangeListener(this);
            secondOptionCheckBox.setOnCheckedChangeListener(this);
            wappChatCheckBox.setOnCheckedChangeListener(this);

        }
        else {
            pagerLayout = inflater.inflate(2131558572, container, false);
            // Every other page uses the shared layout, whose top section is shown only on page 0.
            ConstraintLayout pagerTop = pagerLayout.findViewById(2131362062);
            if (position == 0) {
                pagerTop.setVisibility(View.VISIBLE);
            } else {
                pagerTop.setVisibility(View.GONE);
            }
        }

        // findViewById returns null for an id absent from the inflated layout. The guarded calls
        // below reset each page to defaults (animation hidden, first image and bottom navigation
        // shown, back button hidden, back arrow shown) before the switch overrides them.
        ImageView pagerImg1 = pagerLayout.findViewById(2131362595);
        ImageView pagerImg2 = pagerLayout.findViewById(2131362592);
        ImageView pagerImg3 = pagerLayout.findViewById(2131362594);
        ImageView pagerImg4 = pagerLayout.findViewById(2131362593);
        ImageView pagerImg5 = pagerLayout.findViewById(2131362591);
        ImageView pagerImg6 = pagerLayout.findViewById(2131362590);
        TextView pagerTitle = pagerLayout.findViewById(2131362717);
        TextView pagerDesc = pagerLayout.findViewById(2131362692);
        TextView headingText = pagerLayout.findViewById(2131362694);
        ConstraintLayout pagerShared = pagerLayout.findViewById(2131362070);
        Button pagerBtn = pagerLayout.findViewById(2131362008);
        Button backButton = pagerLayout.findViewById(2131362000);
        LinearLayout bottomNavigation = pagerLayout.findViewById(2131362281);
        LottieAnimationView animationView = pagerLayout.findViewById(2131362307);
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }
        if (pagerImg1 != null) {
            pagerImg1.setVisibility(View.VISIBLE);
        }
        if (bottomNavigation != null) {
            bottomNavigation.setVisibility(View.VISIBLE);
        }
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
        ImageView backArrow = pagerLayout.findViewById(2131362258);
        if (backArrow != null) {
            backArrow.setVisibility(View.VISIBLE);
        }

        backArrow.setVisibility(View.VISIBLE);
        // Every page's shared area starts with an ActionClickListener of type 0 carrying this
        // position; page 5 replaces it below.
        pagerShared.setOnClickListener(new ActionClickListener(position, 0, this));
        // Default heading colour and font; page 5 sets its own.
        if (headingText != null) {
            headingText.setTextColor(this.activity.getResources().getColor(2131099684));
            headingText.setTypeface(ResourcesCompat.getFont(this.activity, 2131296257));
        }

        // Positions 0 to 5 each fill their page, and any other position keeps the defaults. Images
        // 2 to 6 share one drawable except a single slot that moves one step per page: image 2 on
        // page 0, through image 6 on page 4.
        switch (position) {
            case 1: {

                pagerImg1.setImageResource(2131231310);
                pagerImg2.setImageResource(2131231355);
                pagerImg3.setImageResource(2131231334);
                pagerImg4.setImageResource(2131231355);
                pagerImg5.setImageResource(2131231355);
                pagerImg6.setImageResource(2131231355);
                pagerTitle.setText(2131951940);
                pagerDesc.setText(2131951942);
                pagerBtn.setText("I Accept It");
                headingText.setText("Unseen Messenger");
                break;
            }
            case 2: {
                pagerImg2.setImageResource(2131231355);
                pagerImg3.setImageResource(2131231355);
                pagerImg4.setImageResource(2131231334);
                pagerImg5.setImageResource(2131231355);
                pagerImg6.setImageResource(2131231355);
                pagerBtn.setText(2131951645);
                break;
            }
            case 3: {
                // Page 3 swaps the first image for an animation. Its ActionClickListener is the
                // one that can show the folder-access prompt on API 30 and later.
                animationView.setVisibility(View.VISIBLE);
                pagerImg1.setVisibility(View.INVISIBLE);
                animationView.setAnimation(2131886137);
                pagerImg2.setImageResource(2131231355);
                pagerImg3.setImageResource(2131231355);
                pagerImg4.setImageResource(2131231355);
                pagerImg6.setImageResource(2131231355);
                pagerImg5.setImageResource(2131231334);
                pagerTitle.setText(2131951937);
                pagerDesc.setText(2131951943);
                pagerBtn.setText("Ok Continue");
                headingText.setText("Give Authorization");

                break;
            }
            case 4: {
                pagerImg1.setImageResource(2131231185);
                pagerImg2.setImageResource(2131231355);
                pagerImg3.setImageResource(2131231355);
                pagerImg4.setImageResource(2131231355);
                pagerImg5.setImageResource(2131231355);
                pagerImg6.setImageResource(2131231334);
                // Page 4 shows the back button, which opens the web document through
                // NavigationClickListener type 0.
                backButton.setVisibility(View.VISIBLE);
                pagerTitle.setText(2131951936);
                pagerDesc.setText("");
                pagerBtn.setText("Next");
                headingText.setText("Disclaimer");
                backButton.setOnClickListener(new NavigationClickListener(this, 0));
                break;
            }
            case 5: {
                pagerImg1.setVisibility(View.INVISIBLE);
                animationView.setAnimation(2131886140);
                animationView.setVisibility(View.VISIBLE);
                // Page 5 hides the bottom navigation, back button and back arrow and restyles the
                // heading. Its shared area starts MainActivity instead of advancing.
                bottomNavigation.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                pagerTitle.setText("Enjoy the app by keeping the privacy, Read chat messages and deleted messages.");
                pagerDesc.setText("");
                pagerBtn.setText("Lets Start");
                backArrow.setVisibility(View.GONE);
                headingText.setTextColor(this.activity.getResources().getColor(2131099779));
                headingText.setText("Great Work");
                headingText.setTypeface(ResourcesCompat.getFont(this.activity, 2131296256));
                pagerShared.setOnClickListener(new NavigationClickListener(this, 1));
                break;
            }
            case 0: {

                pagerImg1.setImageResource(2131231189);
                pagerImg2.setImageResource(2131231334);
                pagerImg3.setImageResource(2131231355);
                pagerImg4.setImageResource(2131231355);
                pagerImg5.setImageResource(2131231355);
                pagerImg6.setImageResource(2131231355);
                pagerTitle.setText(2131951938);
                pagerDesc.setText(2131951941);
                pagerBtn.setText("Lets Start");
                headingText.setText("Welcome");

                break;
            }

            default:
                break;
        }
        // The inflated view is both added to the container and returned as the page key;
        // destroyItem and isViewFromObject rely on it being that same object.
        container.addView(pagerLayout);
        return pagerLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Dispatches on the view id; the four cases are the ids of the page 2 checkboxes. The
        // first option is saved through an AppPreferences setter, and the other three through
        // PrefsUtil under their key names.
        switch (buttonView.getId()) {
            case 2131362031:
                firstOptionCheckBox.setChecked(checked);
                preferences.setInstagramEnabled(checked);
                break;
            case 2131362032:
                secondOptionCheckBox.setChecked(checked);
                PrefsUtil.putBoolean(preferences.sharedPreferences, "Imo_ChatKey", checked);
                break;
            case 2131362034:
                messengerChatCheckBox.setChecked(checked);
                PrefsUtil.putBoolean(preferences.sharedPreferences, "Messenger_ChatKey", checked);
                break;
            case 2131362038:
                wappChatCheckBox.setChecked(checked);
                PrefsUtil.putBoolean(preferences.sharedPreferences, "Wapp_ChatKey", checked);
                break;
            default:
                break;
        }
    }
}
