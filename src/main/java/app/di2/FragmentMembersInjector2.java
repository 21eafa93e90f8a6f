/*
 * Fills in four fragment types, choosing one by the index fixed at construction. Each fragment
 * gets a new DispatchingAndroidInjector from the component as its childFragmentInjector, and the
 * component's cached fragmentInjectorMap value cast to ViewModelProvider.Factory as its
 * viewModelFactory.
 */
package app.di2;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjector;

import com.dorbelia.library.audio_book.AudioPlayerFragment;
import com.dorbelia.library.group_overview.GroupOverviewFragment;
import com.dorbelia.library.library.LibraryFragment;
import com.dorbelia.library.profile.ProfileFragment;

public final class FragmentMembersInjector2
        implements AndroidInjector {
    /**
     * The index picks the fragment type: 0 for AudioPlayerFragment, 1 for GroupOverviewFragment, 2
     * for LibraryFragment, and any other value, negative included, for ProfileFragment.
     */
    public final int fragmentIndex;
    public final AppComponent component;

    public FragmentMembersInjector2(AppComponent appComponent, int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
        this.component = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        // If the instance does not match the type chosen by the index, the cast throws
        // ClassCastException.
        switch (fragmentIndex) {
            case 0:
                injectAudioPlayerFragment((AudioPlayerFragment) instance);
                return;
            case 1:
                injectGroupOverviewFragment((GroupOverviewFragment) instance);
                return;
            case 2:
                injectLibraryFragment((LibraryFragment) instance);
                return;
            default:
                injectProfileFragment((ProfileFragment) instance);
                return;
        }
    }

    /**
     * Each fragment gets its own dispatcher, but all four methods share one cached view-model
     * factory instance.
     */
    private AudioPlayerFragment injectAudioPlayerFragment(AudioPlayerFragment fragment) {
        fragment.childFragmentInjector = this.component.createInjectorFactory();
        fragment.viewModelFactory = (ViewModelProvider.Factory) this.component.fragmentInjectorMap.get();
        return fragment;
    }

    private LibraryFragment injectLibraryFragment(LibraryFragment fragment) {
        fragment.childFragmentInjector = this.component.createInjectorFactory();
        fragment.viewModelFactory = (ViewModelProvider.Factory) this.component.fragmentInjectorMap.get();
        return fragment;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
        fragment.childFragmentInjector = this.component.createInjectorFactory();
        fragment.viewModelFactory = (ViewModelProvider.Factory) this.component.fragmentInjectorMap.get();
        return fragment;
    }

    private GroupOverviewFragment injectGroupOverviewFragment(GroupOverviewFragment fragment) {
        fragment.childFragmentInjector = this.component.createInjectorFactory();
        fragment.viewModelFactory = (ViewModelProvider.Factory) this.component.fragmentInjectorMap.get();
        return fragment;
    }
}
