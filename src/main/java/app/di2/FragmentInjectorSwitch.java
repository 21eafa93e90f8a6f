/*
 * Turns a switch kind from 0 to 18 into a members injector for one fragment or the main activity,
 * split across four injector classes. LoadBalancer supplies these switches; create receives the
 * instance, casts it to check its type, and returns an injector that later writes that instance's
 * fields from the same AppComponent. The injector class follows kind modulo 4 and its own kind
 * follows kind divided by 4, so the 19 targets fill the four classes in turn.
 */
package app.di2;

import com.dorbelia.library.MainActivity;
import com.dorbelia.library.about_book.ElriDexFragment;
import com.dorbelia.library.about_series.AboutSeriesFragment;
import com.dorbelia.library.add_paper_book.AddEvmeRiaFragment;
import com.dorbelia.library.audio_book.AudioPlayerFragment;
import com.dorbelia.library.avatar_builder.AvatarBuilderFragment;
import com.dorbelia.library.telnetro.TelnetroFragment;
import com.dorbelia.library.community.CommunityFragment;
import com.dorbelia.library.group_overview.GroupOverviewFragment;
import com.dorbelia.library.help.HelpFragment;
import com.dorbelia.library.home.HomeFragment;
import com.dorbelia.library.join_codes.GarraRioFragment;
import com.dorbelia.library.library.LibraryFragment;
import com.dorbelia.library.login.LoginFragment;
import com.dorbelia.library.paper_book_reader.EvmeRiaReaderFragment;
import com.dorbelia.library.profile.ProfileFragment;
import com.dorbelia.library.profile.settings.SettingsFragment;
import com.dorbelia.library.search.SearchFragment;
import com.dorbelia.library.terms.TermsFragment;

import dagger.android.AndroidInjector;

/** Creates the members injector for a fragment or the main activity, chosen by kind. */
public final class FragmentInjectorSwitch implements AndroidInjector.Factory {
    public final AppComponent component;
    /**
     * Fixed for the life of the switch, so every instance passed to create must be of the one
     * class this kind selects.
     */
    public final int kind;

    public FragmentInjectorSwitch(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Worked example: kind 13 gives 13 % 4 = 1, ActivityFragmentInjector, and 13 / 4 = 3, its
        // MainActivity branch; kind 18 gives 2 and 4, BookFragmentInjector's default,
        // TermsFragment.
        switch (kind) {
            case 0:
                // The cast only checks the type: a wrong instance throws ClassCastException here,
                // before an injector is built.
                ElriDexFragment ElriDexFragment = (ElriDexFragment) instance;
                // Each call returns a new injector holding only the component and a sub-kind; no
                // fields are written until its inject runs.
                return new FragmentMembersInjector(component, 0);
            case 1:
                AboutSeriesFragment AboutSeriesFragment = (AboutSeriesFragment) instance;
                return new ActivityFragmentInjector(component, 0);
            case 2:
                AddEvmeRiaFragment AddEvmeRiaFragment = (AddEvmeRiaFragment) instance;
                return new BookFragmentInjector(component, 0);
            case 3:
                AudioPlayerFragment AudioPlayerFragment = (AudioPlayerFragment) instance;
                // FragmentMembersInjector2 takes the kinds that leave 3 modulo 4:
                // AudioPlayerFragment, GroupOverviewFragment, LibraryFragment and ProfileFragment,
                // as sub-kinds 0 to 3.
                return new FragmentMembersInjector2(component, 0);
            case 4:
                AvatarBuilderFragment AvatarBuilderFragment = (AvatarBuilderFragment) instance;
                return new FragmentMembersInjector(component, 1);
            case 5:
                TelnetroFragment TelnetroFragment = (TelnetroFragment) instance;
                return new ActivityFragmentInjector(component, 1);
            case 6:
                CommunityFragment CommunityFragment = (CommunityFragment) instance;
                return new BookFragmentInjector(component, 1);
            case 7:
                GroupOverviewFragment GroupOverviewFragment = (GroupOverviewFragment) instance;
                return new FragmentMembersInjector2(component, 1);
            case 8:
                HelpFragment HelpFragment = (HelpFragment) instance;
                return new FragmentMembersInjector(component, 2);
            case 9:
                HomeFragment HomeFragment = (HomeFragment) instance;
                return new ActivityFragmentInjector(component, 2);
            case 10:
                GarraRioFragment GarraRioFragment = (GarraRioFragment) instance;
                return new BookFragmentInjector(component, 2);
            case 11:
                LibraryFragment LibraryFragment = (LibraryFragment) instance;
                return new FragmentMembersInjector2(component, 2);
            case 12:
                LoginFragment LoginFragment = (LoginFragment) instance;
                return new FragmentMembersInjector(component, 3);
            case 13:
                MainActivity MainActivity = (MainActivity) instance;
                // Sub-kind 3 is the only ActivityFragmentInjector branch that targets the activity
                // rather than a fragment.
                return new ActivityFragmentInjector(component, 3);
            case 14:
                EvmeRiaReaderFragment EvmeRiaReaderFragment = (EvmeRiaReaderFragment) instance;
                return new BookFragmentInjector(component, 3);
            case 15:
                ProfileFragment ProfileFragment = (ProfileFragment) instance;
                return new FragmentMembersInjector2(component, 3);
            case 16:
                SearchFragment SearchFragment = (SearchFragment) instance;
                return new FragmentMembersInjector(component, 4);
            case 17:
                SettingsFragment SettingsFragment = (SettingsFragment) instance;
                return new ActivityFragmentInjector(component, 4);
            default:
                TermsFragment TermsFragment = (TermsFragment) instance;
                // The default also catches values above 18 or below 0, so a bad kind surfaces as a
                // cast failure unless the instance is a TermsFragment.
                return new BookFragmentInjector(component, 4);
        }
    }
}
