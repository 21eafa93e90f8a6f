/*
 * Fills the injected fields of four fragments and the main activity, picking the target by the
 * kind fixed at construction. FragmentInjectorSwitch builds one per instance, and inject then
 * casts the object and copies values from the shared AppComponent's providers into its public
 * fields. Every target gets a child injector from createInjectorFactory and a view-model factory
 * taken from fragmentInjectorMap, and the telnetro fragment and the main activity also take extra
 * providers.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;

import com.dorbelia.library.MainActivity;
import com.dorbelia.library.about_series.AboutSeriesFragment;
import com.dorbelia.library.telnetro.TelnetroFragment;
import com.dorbelia.library.home.HomeFragment;
import com.dorbelia.library.profile.settings.SettingsFragment;

import app.downloads.ToggleStateHolder;
import app.library3.CoverUrlBuilder;
import app.projects.ProjectRepository;

import dagger.android.AndroidInjector;

public final class ActivityFragmentInjector implements AndroidInjector {
    public final AppComponent component;
    /**
     * Selects the target: 0 AboutSeriesFragment, 1 TelnetroFragment, 2 HomeFragment, 3
     * MainActivity, any other value SettingsFragment.
     */
    public final int kind;

    public ActivityFragmentInjector(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The instance must match kind, or its cast throws ClassCastException before any field is
        // set.
        switch (kind) {
            case 0:
                AboutSeriesFragment AboutSeriesFragment = (AboutSeriesFragment) instance;
                AboutSeriesFragment.childFragmentInjector = component.createInjectorFactory();
                AboutSeriesFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            case 1:
                TelnetroFragment TelnetroFragment = (TelnetroFragment) instance;
                TelnetroFragment.childFragmentInjector = component.createInjectorFactory();
                // TelnetroFragment and MainActivity both take their shared settings from the same
                // locale provider.
                TelnetroFragment.sharedSettings = (ToggleStateHolder) component.localeProvider.get();
                TelnetroFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            case 2:
                HomeFragment HomeFragment = (HomeFragment) instance;
                HomeFragment.childFragmentInjector = component.createInjectorFactory();
                HomeFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
            case 3:
                MainActivity MainActivity = (MainActivity) instance;
                // The activity receives the factory in androidInjector, not in
                // childFragmentInjector as the fragments do.
                MainActivity.androidInjector = component.createInjectorFactory();
                MainActivity.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                CoverUrlBuilder coverUrlBuilder = (CoverUrlBuilder) component.clockProvider.get();
                // sharedSettings and projects come from localeProvider and contextProvider; each
                // result is cast to the field's type, so a binding of another type throws at that
                // line.
                MainActivity.sharedSettings = (ToggleStateHolder) component.localeProvider.get();
                MainActivity.projects = (ProjectRepository) component.contextProvider.get();
                return;
            default:
                SettingsFragment SettingsFragment = (SettingsFragment) instance;
                SettingsFragment.childFragmentInjector = component.createInjectorFactory();
                SettingsFragment.viewModelFactory = (ViewModelProvider.Factory) component.fragmentInjectorMap.get();
                return;
        }
    }
}
