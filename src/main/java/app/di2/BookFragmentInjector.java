/*
 * Fills the child-injector and view-model-factory fields of five fragments, picking the target by
 * the kind fixed at construction. FragmentInjectorSwitch creates one per instance; inject casts
 * the object and reads createInjectorFactory and fragmentInjectorMap from the shared AppComponent,
 * with no other providers involved.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;

import com.dorbelia.library.add_paper_book.AddEvmeRiaFragment;
import com.dorbelia.library.community.CommunityFragment;
import com.dorbelia.library.join_codes.GarraRioFragment;
import com.dorbelia.library.paper_book_reader.EvmeRiaReaderFragment;
import com.dorbelia.library.terms.TermsFragment;

import dagger.android.AndroidInjector;

public final class BookFragmentInjector implements AndroidInjector {
    public final AppComponent component;
    /**
     * Selects the target: 0 AddEvmeRiaFragment, 1 CommunityFragment, 2 GarraRioFragment, 3
     * EvmeRiaReaderFragment, any other value TermsFragment.
     */
    public final int kind;

    public BookFragmentInjector(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // A mismatched instance fails its cast with ClassCastException before either field is
        // written.
        switch (kind) {
            case 0:
                AddEvmeRiaFragment AddEvmeRiaFragment = (AddEvmeRiaFragment) instance;
                // The child injector is set before the view-model factory in every branch, and
                // each call reads the component afresh instead of caching a value in this
                // injector.
                AddEvmeRiaFragment.childFragmentInjector = component.createInjectorFactory();
                // The object from fragmentInjectorMap is cast to ViewModelProvider.Factory, so a
                // binding of any other type throws here.
                AddEvmeRiaFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            case 1:
                CommunityFragment CommunityFragment = (CommunityFragment) instance;
                CommunityFragment.childFragmentInjector = component.createInjectorFactory();
                CommunityFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            case 2:
                GarraRioFragment GarraRioFragment = (GarraRioFragment) instance;
                GarraRioFragment.childFragmentInjector = component.createInjectorFactory();
                GarraRioFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            case 3:
                EvmeRiaReaderFragment EvmeRiaReaderFragment = (EvmeRiaReaderFragment) instance;
                EvmeRiaReaderFragment.childFragmentInjector = component.createInjectorFactory();
                EvmeRiaReaderFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            default:
                TermsFragment TermsFragment = (TermsFragment) instance;
                TermsFragment.childFragmentInjector = component.createInjectorFactory();
                TermsFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
        }
    }
}
