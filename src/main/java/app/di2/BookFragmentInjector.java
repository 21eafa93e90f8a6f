package app.di2;

import androidx.lifecycle.X_2;

import com.dorbelia.library.add_paper_book.AddEvmeRiaFragment;
import com.dorbelia.library.community.CommunityFragment;
import com.dorbelia.library.join_codes.GarraRioFragment;
import com.dorbelia.library.paper_book_reader.EvmeRiaReaderFragment;
import com.dorbelia.library.terms.TermsFragment;

import injector.MembersInjector;

/**
 * Fills the child injector and view model factory on the fragments whose switch kinds are 2, 6,
 * 10, 14 and 18.
 */
public final class BookFragmentInjector implements MembersInjector {
    public final AppComponent component;
    public final int kind;

    public BookFragmentInjector(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void injectMembers(Object instance) {
        // Any kind outside 0 to 3 injects as TermsFragment.
        switch (kind) {
            case 0:
                AddEvmeRiaFragment AddEvmeRiaFragment = (AddEvmeRiaFragment) instance;
                AddEvmeRiaFragment.childInjector = component.createInjectorFactory();
                AddEvmeRiaFragment.viewModelFactory = (X_2) component.fragmentInjectorMap.get();
                return;
            case 1:
                CommunityFragment CommunityFragment = (CommunityFragment) instance;
                CommunityFragment.childInjector = component.createInjectorFactory();
                CommunityFragment.viewModelFactory = (X_2) component.fragmentInjectorMap.get();
                return;
            case 2:
                GarraRioFragment GarraRioFragment = (GarraRioFragment) instance;
                GarraRioFragment.childInjector = component.createInjectorFactory();
                GarraRioFragment.viewModelFactory = (X_2) component.fragmentInjectorMap.get();
                return;
            case 3:
                EvmeRiaReaderFragment EvmeRiaReaderFragment = (EvmeRiaReaderFragment) instance;
                EvmeRiaReaderFragment.childInjector = component.createInjectorFactory();
                EvmeRiaReaderFragment.viewModelFactory = (X_2) component.fragmentInjectorMap.get();
                return;
            default:
                TermsFragment TermsFragment = (TermsFragment) instance;
                TermsFragment.childInjector = component.createInjectorFactory();
                TermsFragment.viewModelFactory = (X_2) component.fragmentInjectorMap.get();
                return;
        }
    }
}
