/*
 * Listens for tab selections in one of two roles, chosen by type. With type 0 the target is the
 * main screen: the selected position is recorded, every tab's icon is set again from which of the
 * four source flags in its preferences are on, and the position is saved under "pos_mode". With
 * any other type the target is a ViewPager, which is moved to the selected page. Only selection
 * does any work; unselect and reselect are ignored.
 */
package app.chat.listeners;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.prefs.AppPreferences;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.R;

public final class PageOrModeListener implements TabLayout.OnTabSelectedListener {
    /**
     * 0 for the main screen's mode tabs; any other value makes this listener drive a ViewPager
     * instead.
     */
    public final int type;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold either the main screen or the ViewPager; it is cast according to type.
     */
    public final android.view.KeyEvent.Callback target;

    public PageOrModeListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        switch (type) {
            case 0: {
                int position = tab.getPosition();
                MainActivity activity = (MainActivity) this.target;
                // Stored on the activity first and read back at the end of this branch, when the
                // position is saved.
                activity.pendingTabIndex = position;
                // Tab icons depend on which optional tabs are currently enabled
                if (activity.prefs.isWhatsAppEnabled() && activity.prefs.isMessengerEnabled() && activity.prefs.isInstagramEnabled() && activity.prefs.isImoEnabled()) {
                    // Each enabled source gets one tab after tab 0, in the order
                    // isWhatsAppEnabled, isMessengerEnabled, isInstagramEnabled, isImoEnabled,
                    // with icons ic_chats, import_archived_section, download and
                    // ic_done_all_complete; tab 0 always gets ic_unselected. The fifteen branches
                    // cover every mix with at least one flag on, and the final else covers all
                    // four off. Within a branch every handled position sets the same named icons,
                    // except that position 1 in two branches passes a literal resource id for tab
                    // 1.
                    int currentPosition = tab.getPosition();
                    // With all four flags on, selecting tab 0 changes no icon, so the tabs keep
                    // whatever icons they had before.
                    if (currentPosition == 0) {
                        
                    } else if (currentPosition == 1) {
                        // All four flags on gives five tabs, 0 to 4, one per source in the order
                        // above. Each branch assumes the tab layout holds exactly one more tab
                        // than the number of flags on; getTabAt returns null for a missing index,
                        // and setIcon on it would throw NullPointerException.
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(4).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(4).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 3) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(4).setIcon(R.drawable.ic_done_all_complete);

                    } else if (currentPosition == 4) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(4).setIcon(R.drawable.ic_done_all_complete);
                    }
                }
                else if (!activity.prefs.isWhatsAppEnabled() && activity.prefs.isMessengerEnabled() && activity.prefs.isInstagramEnabled() && activity.prefs.isImoEnabled()) {
                    // Only isWhatsAppEnabled off: four tabs, 0 to 3, where ic_chats drops out and
                    // the other three source icons move one tab to the left. Each condition calls
                    // the prefs getters again, so every branch that fails adds up to four more
                    // reads.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {

                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 3) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    }

                }
                else if (activity.prefs.isWhatsAppEnabled() && !activity.prefs.isMessengerEnabled() && activity.prefs.isInstagramEnabled() && activity.prefs.isImoEnabled()) {
                    // Only isMessengerEnabled off: four tabs, so ic_chats stays at tab 1, download
                    // moves to tab 2 and ic_done_all_complete to tab 3.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 3) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    }
                }
                else if (activity.prefs.isWhatsAppEnabled() && activity.prefs.isMessengerEnabled() && !activity.prefs.isInstagramEnabled() && activity.prefs.isImoEnabled()) {
                    // Only isInstagramEnabled off: four tabs with ic_chats,
                    // import_archived_section and ic_done_all_complete after tab 0, and no
                    // download icon.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        // This position passes a literal resource id for tab 1, where the other
                        // positions in this branch use R.drawable.ic_chats.
                        activity.tabLayout.getTabAt(1).setIcon(2131231363);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 3) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.ic_done_all_complete);
                    }
                }
                else if (activity.prefs.isWhatsAppEnabled() && activity.prefs.isMessengerEnabled() && activity.prefs.isInstagramEnabled() && !activity.prefs.isImoEnabled()) {
                    // Only isImoEnabled off: four tabs ending with download at tab 3, and no
                    // ic_done_all_complete icon.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.download);
                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        // The same literal resource id for tab 1 as in the previous branch, at the
                        // same position.
                        activity.tabLayout.getTabAt(1).setIcon(2131231363);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.download);

                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.download);
                    } else if (currentPosition == 3) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(3).setIcon(R.drawable.download);
                    }
                }
                else if (!activity.prefs.isWhatsAppEnabled() && !activity.prefs.isMessengerEnabled() && activity.prefs.isInstagramEnabled() && activity.prefs.isImoEnabled()) {
                    // From here two flags are on, so three tabs, positions 0 to 2. Example: only
                    // isInstagramEnabled and isImoEnabled on gives tab 0 ic_unselected, tab 1
                    // download and tab 2 ic_done_all_complete.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_done_all_complete);

                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.download);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_done_all_complete);
                    }
                }
                else if (!activity.prefs.isWhatsAppEnabled() && activity.prefs.isMessengerEnabled() && !activity.prefs.isInstagramEnabled() && activity.prefs.isImoEnabled()) {
                    // isMessengerEnabled and isImoEnabled on: tab 1 gets import_archived_section
                    // and tab 2 ic_done_all_complete.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_done_all_complete);


                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_done_all_complete);
                    }
                }
                else if (!activity.prefs.isWhatsAppEnabled() && activity.prefs.isMessengerEnabled() && activity.prefs.isInstagramEnabled() && !activity.prefs.isImoEnabled()) {
                    // isMessengerEnabled and isInstagramEnabled on: tab 1 gets
                    // import_archived_section and tab 2 download.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);


                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                    }
                }
                else if (activity.prefs.isWhatsAppEnabled() && !activity.prefs.isMessengerEnabled() && !activity.prefs.isInstagramEnabled() && activity.prefs.isImoEnabled()) {
                    // isWhatsAppEnabled and isImoEnabled on: tab 1 gets ic_chats and tab 2
                    // ic_done_all_complete.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_done_all_complete);

                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_done_all_complete);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.ic_done_all_complete);
                    }
                }
                else if (activity.prefs.isWhatsAppEnabled() && !activity.prefs.isMessengerEnabled() && activity.prefs.isInstagramEnabled() && !activity.prefs.isImoEnabled()) {
                    // isWhatsAppEnabled and isInstagramEnabled on: tab 1 gets ic_chats and tab 2
                    // download.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.download);
                    }
                }
                else if (activity.prefs.isWhatsAppEnabled() && activity.prefs.isMessengerEnabled() && !activity.prefs.isInstagramEnabled() && !activity.prefs.isImoEnabled()) {
                    // isWhatsAppEnabled and isMessengerEnabled on: tab 1 gets ic_chats and tab 2
                    // import_archived_section.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);

                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                    } else if (currentPosition == 2) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                        activity.tabLayout.getTabAt(2).setIcon(R.drawable.import_archived_section);
                    }
                }
                else if (!activity.prefs.isWhatsAppEnabled() && !activity.prefs.isMessengerEnabled() && !activity.prefs.isInstagramEnabled() && activity.prefs.isImoEnabled()) {
                    // From here a single flag is on, so two tabs, positions 0 and 1, with that one
                    // source's icon at tab 1; here only isImoEnabled is on, so tab 1 gets
                    // ic_done_all_complete.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_done_all_complete);

                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_done_all_complete);
                    }
                }
                else if (!activity.prefs.isWhatsAppEnabled() && !activity.prefs.isMessengerEnabled() && activity.prefs.isInstagramEnabled() && !activity.prefs.isImoEnabled()) {
                    // Only isInstagramEnabled on: tab 1 gets download.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.download);
                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.download);
                    }
                }
                else if (activity.prefs.isWhatsAppEnabled() && !activity.prefs.isMessengerEnabled() && !activity.prefs.isInstagramEnabled() && !activity.prefs.isImoEnabled()) {
                    // Only isWhatsAppEnabled on: tab 1 gets ic_chats.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.ic_chats);
                    }
                }
                else if (!activity.prefs.isWhatsAppEnabled() && activity.prefs.isMessengerEnabled() && !activity.prefs.isInstagramEnabled() && !activity.prefs.isImoEnabled()) {
                    // Only isMessengerEnabled on: tab 1 gets import_archived_section.
                    int currentPosition = tab.getPosition();
                    if (currentPosition == 0) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                    } else if (currentPosition == 1) {
                        activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                        activity.tabLayout.getTabAt(1).setIcon(R.drawable.import_archived_section);
                    }
                }
                else {
                    // Reached only when all four flags are off, because the branches above cover
                    // all fifteen other mixes; just tab 0 gets an icon, whatever the position.
                    activity.tabLayout.getTabAt(0).setIcon(R.drawable.ic_unselected);
                }
                // The same position stored at the start of this branch, since nothing in between
                // writes pendingTabIndex.
                int index = activity.pendingTabIndex;
                AppPreferences prefs = activity.prefs;
                // pos_mode holds the raw tab index, so which source it points at depends on which
                // flags were on when it was saved.
                SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                editor.putInt("pos_mode", index);
                // apply writes the preference in the background and does not report failure.
                editor.apply();
                return;
            }
            default: {
                // Other types only forward the position; the target must be a ViewPager, or the
                // cast throws ClassCastException.
                int position = tab.getPosition();
                ((ViewPager) this.target).setCurrentItem(position);
                return;
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab neither sets the icons again nor saves the position again, since
     * only onTabSelected does that work.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
