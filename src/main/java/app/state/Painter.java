/*
 * Paints an image held in a mutable painter state, which starts as an empty painter, and keeps
 * alpha, two color filters and the last size in separate snapshot states. Each draw records the
 * measured size into intrinsicSizeState and delegates to the current painter, adding a layer when
 * both filters are set. The lifecycle callbacks own a child coroutine scope. onRemembered replaces
 * that scope and launches a request job and a state job in it, while onAbandoned or onForgotten
 * cancel it and drop the reference.
 */
package app.state;

import app.ordering.ComposerUpdater;
import app.ordering.ReaderViewModel;
import app.ordering.SnapshotPolicy;
import app.ordering.StateFlowHolder;

import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineScopeHandle;
import app.coroutines.CryptoCipher;
import app.coroutines.LoginUseCase;

import app.render.LazyFactoryKt;

import app.support.AuthProviderScreens;

import app.support3.CoroutineRunner;

import Mc.ScopeHolder;

import T0.ColorFilterValue;

import W0.ImageBitmapRes;

import i1.IsAfterContinuation;

import kc.LazyDelegate;
import kc.ThreadSafetyMode;

import kotlin.coroutines.CoroutineContext;

public final class Painter extends ImageBitmapRes implements ReaderViewModel {
    public final r7.ScreenHelpers owner;
    public final ScopeHolder scope;
    public final StateFlowHolder painterState;
    public final StateFlowHolder filterState;
    public final StateFlowHolder pendingState;
    public final StateFlowHolder sizeState;
    public final StateFlowHolder shapeState;
    public final StateFlowHolder borderState;
    public final StateFlowHolder alphaState;
    public final StateFlowHolder colorFilterState;
    public final StateFlowHolder intrinsicSizeState;
    /**
     * The child scope running the two jobs. It is replaced on each onRemembered and is null after
     * onAbandoned or onForgotten.
     */
    public ScopeHolder job;
    /**
     * Lazily created paint, built once and used only for the layer drawn when both filters are
     * set.
     */
    public final Object lazyStateHolder;

    public Painter(r7.ScreenHelpers owner, ScopeHolder scope) {
        this.owner = owner;
        this.scope = scope;
        this.lazyStateHolder = LazyFactoryKt.lazy(ThreadSafetyMode.NONE, LazyInitializers.PAINT);
        EmptyPainter emptyPainter = EmptyPainter.INSTANCE;
        SnapshotPolicy policy = SnapshotPolicy.DEFAULT;
        // Starting with EmptyPainter means drawing before a load paints nothing and
        // getIntrinsicSize reports an unspecified size.
        this.painterState = ComposerUpdater.mutableStateOf(emptyPainter, policy);
        this.filterState = ComposerUpdater.mutableStateOf(null, policy);
        this.pendingState = ComposerUpdater.mutableStateOf(null, policy);
        // The last size starts at 0 by 0, so updateIntrinsicSize falls back to -1 until a positive
        // size is stored here.
        long packed = AuthProviderScreens.packInts(0, 0);
        this.sizeState = ComposerUpdater.mutableStateOf(new C1.PackedSize(packed), policy);
        this.shapeState = ComposerUpdater.mutableStateOf(GroupMigrationState.DEFAULT, policy);
        this.borderState = ComposerUpdater.mutableStateOf(ErrorState.INSTANCE, policy);
        this.alphaState = ComposerUpdater.mutableStateOf(Float.valueOf(1.0F), policy);
        this.colorFilterState = ComposerUpdater.mutableStateOf(null, policy);
        this.intrinsicSizeState = ComposerUpdater.mutableStateOf(null, policy);
    }

    public LoadState getBorder() {
        return (LoadState) this.borderState.getValue();
    }

    @Override // W0.ImageBitmapRes
    public boolean setAlpha(float f2) {
        // The value is only stored here; onDraw reads it on each draw.
        this.alphaState.setValue(f2);
        return true;
    }

    @Override // W0.ImageBitmapRes
    public boolean setColorFilter(ColorFilterValue colorFilter) {
        this.colorFilterState.setValue(colorFilter);
        return true;
    }

    @Override // W0.ImageBitmapRes
    public long getIntrinsicSize() {
        // The intrinsic size always follows whichever painter is current, so it changes when
        // painterState is replaced.
        return ((ImageBitmapRes) this.painterState.getValue()).getIntrinsicSize();
    }

    @Override // W0.ImageBitmapRes
    public void onDraw(IsAfterContinuation paintScope) {
        // The intrinsic size is updated from the draw size on every draw, before anything is
        // painted.
        updateIntrinsicSize(paintScope.getSize());
        ColorFilterValue filterValue = (ColorFilterValue) this.filterState.getValue();
        ColorFilterValue colorFilterValue = (ColorFilterValue) this.colorFilterState.getValue();
        // Without both filters, the painter draws directly with the color filter state, falling
        // back to the filter state. If both are null, it draws with no filter.
        if (colorFilterValue == null || filterValue == null) {
            ImageBitmapRes painterValue = (ImageBitmapRes) this.painterState.getValue();
            long drawSize = paintScope.getSize();
            float alpha = ((Number) this.alphaState.getValue()).floatValue();
            ColorFilterValue colorFilterValue2 = (ColorFilterValue) this.colorFilterState.getValue();
            painterValue.draw(paintScope, drawSize, alpha, colorFilterValue2 == null ? filterValue : colorFilterValue2);
            return;
        }
        // Both filters are set: the filter state is applied through a layer around the painter
        T0.DrawCanvas drawScope = paintScope.canvasDrawScope.drawContext.getCanvas();
        // The filter state goes on the layer paint, and the color filter state is passed to the
        // painter inside that layer, so both take effect.
        T0.GraphicsPaint paint = (T0.GraphicsPaint) ((LazyDelegate) this.lazyStateHolder).getValue();
        paint.setColorFilter(filterValue);
        drawScope.saveLayer(app.ui5.IdGenerator.toRect(paintScope.getSize()), paint);
        ((ImageBitmapRes) this.painterState.getValue()).draw(paintScope, paintScope.getSize(), ((Number) this.alphaState.getValue()).floatValue(), (ColorFilterValue) this.colorFilterState.getValue());
        // The restore closes the saveLayer above, so later drawing on this canvas is not filtered.
        drawScope.restore();
    }

    /**
     * Each dimension is rounded when it is at least 0.5. Otherwise the code uses the stored size,
     * reading the high 32 bits for width and the low 32 bits for height, or -1 when that part is
     * not positive. For example, a width of 120.4 and a height of 0.2 with the initial 0 by 0
     * state give 120 and -1.
     */
    public final void updateIntrinsicSize(long size) {
        float width;
        float height;
        width = S0.Sizes.getWidth(size);
        int iWidth;
        int iHeight;

        // A dimension below half a pixel falls back to the last known size, or -1 if there is none
        int width1 = 0;
        if (width >= 0.5f) {
            iWidth = CoroutineRunner.roundFloat(S0.Sizes.getWidth(size));
        } else {
            width1 = (int) (((C1.PackedSize) this.sizeState.getValue()).packed >> 32);
            iWidth = width1 > 0
                    ? (int) (((C1.PackedSize) this.sizeState.getValue()).packed >> 32)
                    : -1;
        }
        height = S0.Sizes.getHeight(size);
        if (height >= 0.5f) {
            iHeight = CoroutineRunner.roundFloat(S0.Sizes.getHeight(size));
        } else {
            width1 = (int) (((C1.PackedSize) this.sizeState.getValue()).packed & 0xFFFFFFFFL);
            iHeight = width1 > 0
                    ? (int) (((C1.PackedSize) this.sizeState.getValue()).packed & 0xFFFFFFFFL)
                    : -1;
        }
        // The result goes into intrinsicSizeState. sizeState itself is not written by this method.
        long packed = AuthProviderScreens.packInts(iWidth, iHeight);
        C1.PackedSize size1 = new C1.PackedSize(packed);
        this.intrinsicSizeState.setValue(size1);
    }

    @Override // app.ordering.ReaderViewModel
    public void onRemembered() {
        // Any earlier scope is cancelled first, so repeated calls never leave two sets of jobs
        // running.
        ScopeHolder scopeHolder = this.job;
        if (scopeHolder != null) {
            CoroutineLauncher.cancel(scopeHolder, null);
        }
        ScopeHolder scope = this.scope;
        CryptoCipher cryptoCipher = CryptoCipher.KEY;
        CoroutineContext context = scope.context;
        // The element under CryptoCipher.KEY is read from the parent context, or null when absent.
        // It is wrapped in a CoroutineScopeHandle added to that context for the new scope.
        LoginUseCase loginUseCase = (LoginUseCase) context.get(cryptoCipher);
        CoroutineContext bound = context.plus(new CoroutineScopeHandle(loginUseCase));
        ScopeHolder launched = CoroutineLauncher.createScope(bound);
        this.job = launched;
        // Both jobs run in the same scope, so cancelling job stops them together.
        CoroutineLauncher.launch(launched, null, 0, new PainterRequestJob(this, null), 3);
        CoroutineLauncher.launch(launched, null, 0, new PainterStateJob(this, null), 3);
    }

    @Override // app.ordering.ReaderViewModel
    public void onAbandoned() {
        // Cancel and clear, so a later onRemembered starts from no scope.
        ScopeHolder scopeHolder = this.job;
        if (scopeHolder != null) {
            CoroutineLauncher.cancel(scopeHolder, null);
        }
        this.job = null;
    }

    @Override // app.ordering.ReaderViewModel
    public void onForgotten() {
        // Does the same as onAbandoned: cancels the scope and clears the reference.
        ScopeHolder scopeHolder = this.job;
        if (scopeHolder != null) {
            CoroutineLauncher.cancel(scopeHolder, null);
        }
        this.job = null;
    }
}
