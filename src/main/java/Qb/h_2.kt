// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3): the first commit's calls stay as written.

package Qb

/** io.reactivex.rxjava3.functions.Supplier (the ScalarSupplier check of ObservableScalarXMap). */
typealias h_2 = io.reactivex.rxjava3.functions.Supplier<*>
