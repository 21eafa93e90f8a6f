package app.library;

import Hc.N_2;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;

public abstract class e_2 {
    public static final MainCoroutineDispatcher a;

    static {
        // Touching N_2.a runs N_2's static initializer before n.a is read.
        kotlinx.coroutines.CoroutineDispatcher dispatcher = N_2.a;
        a = Dispatchers.getMain();
    }
}
