package app.library2;

import android.content.Context;
import app.auth.AuthService;
import app.auth.FirestorePaths;
import app.books.repo.ConnectivityMonitor;
import app.books.repo.SearchRepository;
import app.library3.CoverUrlBuilder;
import ui.aboutseries.AboutSeriesViewModel;
import app.project.ProjectRepository;
import app.data.BookshelfSource;
import app.data.LoanRepository2;
import app.login.ProfileRepository;

/**
 * Builds one of two objects depending on which constructor ran; each get() call constructs a new
 * instance.
 */
public final class ServiceGraph implements vb.b_2 {

    // Chosen by the constructor: 0 builds a DeviceRepository, anything else an AboutSeriesViewModel.
    public final int kind;

    public final jc.a_2 contextProvider;

    public final jc.a_2 sessionProvider;

    public final jc.a_2 apiProvider;

    public final jc.a_2 prefsProvider;

    public final jc.a_2 dbProvider;

    public final jc.a_2 bookProvider;

    @Override
    public final Object get() {
        Object instance;

        // Field meaning depends on kind: in case 0 contextProvider yields a Context, in the
        // default branch it yields a UserRepository, so providers are not interchangeable between
        // kinds.
        switch (this.kind) {
            case 0:
                instance = (Context) this.contextProvider.get();
                AuthService authService = (AuthService)this.sessionProvider.get();
                FirestorePaths firestorePaths = (FirestorePaths)this.apiProvider.get();
                ProjectRepository projectRepository = (ProjectRepository)this.prefsProvider.get();
                instance = new DeviceRepository((Context) instance, authService, firestorePaths, projectRepository, (ConnectivityMonitor)this.dbProvider.get(), (ProfileRepository) this.bookProvider.get());
                break;
            default:
                instance = (UserRepository)this.contextProvider.get();
                LoanRepository2 loanRepository = (LoanRepository2)this.sessionProvider.get();
                // bookProvider is cast to vb.b_2 here because the kind 1 constructor accepts that
                // type for it.
                BookshelfSource bookshelfSource = (BookshelfSource) ((vb.b_2)this.bookProvider).get();
                instance = new AboutSeriesViewModel((UserRepository) instance, loanRepository, bookshelfSource, (ConnectivityMonitor)this.apiProvider.get(), (SearchRepository)this.prefsProvider.get(), (CoverUrlBuilder)this.dbProvider.get());
        }

        return instance;
    }

    /**
     * Argument order matches DeviceRepository's constructor parameters from contextProvider to
     * bookProvider.
     */
    public ServiceGraph(jc.a_2 contextProvider, jc.a_2 sessionProvider, jc.a_2 apiProvider, jc.a_2 prefsProvider, jc.a_2 dbProvider, jc.a_2 bookProvider) {
        this.kind = 0;

        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
        this.dbProvider = dbProvider;
        this.bookProvider = bookProvider;
    }

    /**
     * bookProvider sits third in this signature, unlike the other constructor; the type difference
     * keeps the two overloads distinct.
     */
    public ServiceGraph(jc.a_2 contextProvider, jc.a_2 sessionProvider, vb.b_2 bookProvider, jc.a_2 apiProvider, jc.a_2 prefsProvider, jc.a_2 dbProvider) {
        this.kind = 1;

        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.bookProvider = bookProvider;
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
        this.dbProvider = dbProvider;
    }
}
