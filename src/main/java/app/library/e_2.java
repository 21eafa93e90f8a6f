package app.library;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;

public abstract class e_2 {
    public static final MainCoroutineDispatcher a;

    static {
        // Touching Dispatchers.Default runs its initializer before Dispatchers.Main is read.
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        a = Dispatchers.getMain();
    }
}
