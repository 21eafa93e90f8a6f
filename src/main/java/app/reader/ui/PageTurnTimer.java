/*
 * Countdown timer that does its work only when it finishes. On finishing it cancels the timer held
 * in timerState, moves currentChapter to the next entry of chapterList, stores the neighbouring
 * entries in pageStateFlow and preloads them. It then replaces timerState with a new timer for
 * pageIndex + 1, or with null. Ticks do nothing.
 */
package app.reader.ui;

import android.os.CountDownTimer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.bumptech.glide.InnateTransitions;
import java.util.List;
import kotlin.Pair;
import lc.CollectionHelpers;
import kotlinx.coroutines.CoroutineScope;

public final class PageTurnTimer extends CountDownTimer {

    public final int pageIndex;
    public final MutableState currentChapter;
    public final MutableState loadingState;
    public final int pageCount;
    public final MutableState timerState;
    public final State chapterList;
    public final CoroutineScope scope;
    public final MutableState timerHandle;
    public final MutableState pageStateFlow;
    public final List pages;

    public PageTurnTimer(final long time, final int pageIndex, final MutableState timerState, final int pageCount, final State chapterList, final MutableState currentChapter, final MutableState pageStateFlow, final CoroutineScope scope, final MutableState loadingState, final List pages, final MutableState timerHandle) {
        // The tick interval equals the whole duration, and onTick is empty, so only onFinish has
        // any effect.
        super(time, time);
        this.pageIndex = pageIndex;
        this.timerState = timerState;
        this.pageCount = pageCount;
        this.chapterList = chapterList;
        this.currentChapter = currentChapter;
        this.pageStateFlow = pageStateFlow;
        this.scope = scope;
        this.loadingState = loadingState;
        this.pages = pages;
        this.timerHandle = timerHandle;
    }

    @Override
    public final void onFinish() {
        final MutableState timerState = this.timerState;
        // The held timer is cancelled first. It may be this timer or another one stored in the
        // meantime.
        final CountDownTimer countDownTimer = (CountDownTimer)timerState.getValue();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final State chapterList = this.chapterList;
        final MutableState currentChapter = this.currentChapter;
        final MutableState pageStateFlow = this.pageStateFlow;
        final CoroutineScope scope = this.scope;
        final MutableState loadingState = this.loadingState;
        // Finds the current entry by equality through indexOf. If the entry is absent the result
        // is -1, and no chapter or page state changes.
        final int index = ((List)chapterList.getValue()).indexOf((List)currentChapter.getValue());
        if (index != -1) {
            // Takes the next entry, clamped to the last one. With 5 entries and index 4, min(5, 4)
            // stays at index 4.
            final List list = (List)((List)chapterList.getValue()).get(Integer.min(index + 1, ((List)chapterList.getValue()).size() - 1));
            // With pageCount 1 only the new entry is published. Otherwise up to three entries
            // around it are: with 5 entries and the new entry at 2, subList(1, 4) gives entries 1
            // to 3, and at 0 it gives entries 0 and 1.
            final Pair pair = (this.pageCount == 1) ? new Pair(list, list) : new Pair(list, CollectionHelpers.toArrayList(((List) chapterList.getValue()).subList(Integer.max(((List) chapterList.getValue()).indexOf(list) - 1, 0), Integer.min(((List) chapterList.getValue()).indexOf(list) + 2, ((List) chapterList.getValue()).size()))));
            final List list2 = (List)pair.first;
            final List list3 = (List)pair.second;
            currentChapter.setValue(list2);
            pageStateFlow.setValue(list3);
            InnateTransitions.preloadPages(scope, loadingState, list3);
        }
        CountDownTimer nextTimer = null;
        // A follow-on timer is made only while pageIndex + 1 is below the last index. With 5
        // entries, indices 0 to 2 chain on and index 3 stops with null.
        if (pageIndex + 1 < ((List)chapterList.getValue()).size() - 1) {
            nextTimer = InnateTransitions.createPageTimer(pages, timerHandle, timerState, this.pageCount, chapterList, currentChapter, pageStateFlow, scope, loadingState, pageIndex + 1);
        }
        timerState.setValue(nextTimer);
    }

    @Override
    public final void onTick(final long n) {
    }
}
