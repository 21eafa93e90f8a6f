/*
 * mapResult wraps the given CreateRangeToContinuation as a Single through
 * StreamSources.fromSource, then maps its value with a PairMapper built around function2.
 */
package app.auth;

import flows.CreateRangeToContinuation;

import kotlin.jvm.functions.Function2;

import io.reactivex.rxjava3.core.Single;

import streams.StreamSources;

import data.transform.PairMapper;

public final class ElriDexViewModel {
    public static Single mapResult(CreateRangeToContinuation createRangeToContinuation, Function2 function2) {
        return StreamSources.fromSource(createRangeToContinuation).map(new PairMapper(function2, 1));
    }
}
