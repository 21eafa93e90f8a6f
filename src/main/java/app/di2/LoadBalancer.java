/*
 * Maps a provider kind from 0 to 18 onto a FragmentInjectorSwitch kind and builds a new switch on
 * each get. The mapping is a fixed permutation of 0 to 18, not the identity, so a target's
 * provider kind and switch kind differ; for example provider kind 10 gives switch kind 13, which
 * FragmentInjectorSwitch sends to ActivityFragmentInjector kind 3, MainActivity.
 */
package app.di2;

import javax.inject.Provider;

/** Supplies the injector switch for each fragment or activity on request. */
public final class LoadBalancer implements Provider {
    public final int kind;
    /**
     * Only read through its self field when building switches.
     */
    public final AppComponent component;

    public LoadBalancer(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        // Provider kind 0 gives switch kind 6, CommunityFragment; provider kind 14 gives 18, which
        // reaches TermsFragment through the switch's default.
        switch (kind) {
            case 0:
                // No switch is cached, so two get calls on one provider return distinct objects.
                return new FragmentInjectorSwitch(component.self, 6);
            case 1:
                return new FragmentInjectorSwitch(component.self, 11);
            case 2:
                return new FragmentInjectorSwitch(component.self, 16);
            case 3:
                return new FragmentInjectorSwitch(component.self, 0);
            case 4:
                return new FragmentInjectorSwitch(component.self, 7);
            case 5:
                return new FragmentInjectorSwitch(component.self, 15);
            case 6:
                return new FragmentInjectorSwitch(component.self, 17);
            case 7:
                return new FragmentInjectorSwitch(component.self, 8);
            case 8:
                return new FragmentInjectorSwitch(component.self, 3);
            case 9:
                return new FragmentInjectorSwitch(component.self, 1);
            case 10:
                return new FragmentInjectorSwitch(component.self, 13);
            case 11:
                return new FragmentInjectorSwitch(component.self, 12);
            case 12:
                return new FragmentInjectorSwitch(component.self, 9);
            case 13:
                return new FragmentInjectorSwitch(component.self, 10);
            case 14:
                return new FragmentInjectorSwitch(component.self, 18);
            case 15:
                return new FragmentInjectorSwitch(component.self, 4);
            case 16:
                return new FragmentInjectorSwitch(component.self, 14);
            case 17:
                return new FragmentInjectorSwitch(component.self, 5);
            // Kind 18 and any unexpected value give switch kind 2, AddEvmeRiaFragment.
            default:
                return new FragmentInjectorSwitch(component.self, 2);
        }
    }
}
