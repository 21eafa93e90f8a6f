/*
 * Fills the injected fields of five fragments, picking the target by the kind fixed at
 * construction. FragmentInjectorSwitch builds one per instance; inject casts the object and copies
 * a child injector and a view-model factory from the shared AppComponent, and the help fragment
 * also receives a value from sessionStoreProvider.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;

import com.dorbelia.library.about_book.ElriDexFragment;
import com.dorbelia.library.avatar_builder.AvatarBuilderFragment;
import com.dorbelia.library.help.HelpFragment;
import com.dorbelia.library.login.LoginFragment;
import com.dorbelia.library.search.SearchFragment;

import app.books.repo.ConnectivityMonitor;

import dagger.android.AndroidInjector;

public final class FragmentMembersInjector implements AndroidInjector {
    public final AppComponent component;
    /**
     * 0 ElriDexFragment, 1 AvatarBuilderFragment, 2 HelpFragment, 3 LoginFragment, any other value
     * SearchFragment.
     */
    public final int kind;

    public FragmentMembersInjector(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // If the instance's class does not match kind, the cast throws ClassCastException and
        // nothing is assigned.
        switch (kind) {
            case 0:
                ElriDexFragment ElriDexFragment = (ElriDexFragment) instance;
                // Every branch reads createInjectorFactory at injection time instead of storing
                // its result in this injector.
                ElriDexFragment.childFragmentInjector = component.createInjectorFactory();
                ElriDexFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            case 1:
                AvatarBuilderFragment AvatarBuilderFragment = (AvatarBuilderFragment) instance;
                AvatarBuilderFragment.childFragmentInjector = component.createInjectorFactory();
                AvatarBuilderFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            case 2:
                HelpFragment HelpFragment = (HelpFragment) instance;
                HelpFragment.childFragmentInjector = component.createInjectorFactory();
                // HelpFragment alone gets a third field; the sessionStoreProvider result is cast
                // to ConnectivityMonitor, so a binding of another type throws before the
                // view-model factory is set.
                HelpFragment.config = (ConnectivityMonitor) component.sessionStoreProvider.get();
                HelpFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            case 3:
                LoginFragment LoginFragment = (LoginFragment) instance;
                LoginFragment.childFragmentInjector = component.createInjectorFactory();
                LoginFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            default:
                SearchFragment SearchFragment = (SearchFragment) instance;
                SearchFragment.childFragmentInjector = component.createInjectorFactory();
                SearchFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
        }
    }
}
