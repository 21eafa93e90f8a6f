/*
 * Turns layout and annotated-text data into Android drawing calls and spans. a draws each item of
 * a layout block in order, calling canvas.m between items. b copies the text into a
 * SpannableString, then adds style spans for each style range, verbatim TtsSpans for C_2
 * annotations and URLSpans for B_2 annotations. The URLSpans are reused from a cache keyed by
 * annotation.
 */
package app.library;

import A1.j_2;
import A1.m_2;
import A1.p_2;

import T0.L_2;
import T0.P;
import T0.o_2;
import T0.q_2;

import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TtsSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import app.support2.D_2;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.NoWhenBranchMatchedException;

import lc.v_2;

import p1.B_2;
import p1.C_2;
import p1.s_2;

import u1.u_2;
import u1.y_2;

public abstract class g_2 {
    public static final h_2 a = new h_2(false);

    public static final void a(p1.h_2 layoutBlock, q_2 canvas, o_2 drawSettings, float amount, P paintOptions, j_2 textDecoration, V0.e_2 renderContext, int flags) {
        ArrayList all = layoutBlock.h;
        int size = all.size();
        // Items are drawn in list order. After each one, canvas.m receives 0 and that item's d()
        // value before the next item draws, so each later item is drawn after every earlier m
        // call.
        for (int i2 = 0; i2 < size; i2++) {
            p1.j_2 layoutItem = (p1.j_2) all.get(i2);
            layoutItem.a.h(canvas, drawSettings, amount, paintOptions, textDecoration, renderContext, flags);
            canvas.m(0.0f, layoutItem.a.d());
        }
    }

    public static final SpannableString b(p1.d_2 text, C1.b_2 metrics, D_2 urlSpanCache) {
        String content = text.a;
        SpannableString string = new SpannableString(content);
        int index = 0;
        List spanStyles = text.b;
        // With a null style list no style spans are added, and only the annotation passes below
        // run.
        if (spanStyles != null) {
            int size = spanStyles.size();
            for (int i = 0; i < size; i++) {
                p1.c range = (p1.c) spanStyles.get(i);
                s_2 style = (s_2) range.a;
                long color = style.a.f();
                A1.o_2 foreground = style.a;
                // When T0.s_2.c reports that the two values differ, the foreground is replaced: by
                // an A1.c wrapping the color, or by m_2.a if the color equals T0.s_2.g. Only
                // foreground.f() is used after this.
                if (!T0.s_2.c(color, foreground.f())) {
                    if (color != T0.s_2.g) {
                        foreground = new A1.c(color);
                    } else {
                        foreground = m_2.a;
                    }
                }
                long foregroundColor = foreground.f();
                int start = range.b;
                int end = range.c;
                b1.c.I(string, foregroundColor, start, end);
                b1.c.J(string, style.b, metrics, start, end);
                y_2 weight = style.c;
                u_2 fontStyle = style.d;
                // A StyleSpan is added only when a weight or a font style is set; a missing weight
                // falls back to y_2.X, and a missing font style passes 0 to b7.g_2.J.
                if (weight != null || fontStyle != null) {
                    if (weight == null) {
                        weight = y_2.X;
                    }
                    int typefaceStyle = b7.g_2.J(fontStyle != null ? fontStyle.a : 0, weight);
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, used for every span in this
                    // method, so text inserted at a range edge does not join that span.
                    string.setSpan(new StyleSpan(typefaceStyle), start, end, 33);
                }
                j_2 decoration = style.m;
                if (decoration != null) {
                    int mask = decoration.a;
                    // (mask | 1) == mask holds only when bit 1 is set, and bit 2 works the same
                    // way for strikethrough; for example, mask 3 adds both spans and mask 2 adds
                    // only a strikethrough.
                    if ((mask | 1) == mask) {
                        string.setSpan(new UnderlineSpan(), start, end, 33);
                    }
                    if ((mask | 2) == mask) {
                        string.setSpan(new StrikethroughSpan(), start, end, 33);
                    }
                }
                p_2 transform = style.j;
                if (transform != null) {
                    float scaleX = transform.a;
                    string.setSpan(new ScaleXSpan(scaleX), start, end, 33);
                }
                b1.c.K(string, style.k, start, end);
                long unspecified = T0.s_2.g;
                long background = style.l;
                // A background span is added only when style.l differs from T0.s_2.g, and the
                // value is first turned into an int color by L_2.x.
                if (background != unspecified) {
                    int argb = L_2.x(background);
                    string.setSpan(new BackgroundColorSpan(argb), start, end, 33);
                }
            }
        }
        int length = content.length();
        List urlRanges = v_2.a;
        List annotations = text.d;
        List list;
        // Only C_2 annotations whose start and end pass p1.e_2.c against 0 and the text length are
        // kept; with no annotation list, v_2.a is used as is.
        if (annotations != null) {
            int size = annotations.size();
            ArrayList filtered = new ArrayList<>(size);
            list = filtered;
            int count = annotations.size();
            for (int i = 0; i < count; i++) {
                Object element = annotations.get(i);
                p1.c range = (p1.c) element;
                if (range.a instanceof C_2 && p1.e_2.c(0, length, range.b, range.c)) {
                    filtered.add(element);
                }
            }
        } else {
            list = urlRanges;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            p1.c range = (p1.c) list.get(i);
            C_2 tts = (C_2) range.a;
            if (!(tts instanceof C_2)) {
                throw new NoWhenBranchMatchedException();
            }
            // Every kept C_2 range gets a verbatim TtsSpan built with the annotation's text.
            string.setSpan(new TtsSpan.VerbatimBuilder(tts.a).build(), range.b, range.c, 33);
        }
        int textLength = content.length();
        // A second filter keeps B_2 annotations that pass the same bounds check. When the list is
        // null, urlRanges keeps v_2.a, and the URL loop works from that list.
        if (annotations != null) {
            int count = annotations.size();
            ArrayList filtered = new ArrayList<>(count);
            urlRanges = filtered;
            int total = annotations.size();
            for (int i = 0; i < total; i++) {
                Object element = annotations.get(i);
                p1.c range = (p1.c) element;
                if (range.a instanceof B_2 && p1.e_2.c(0, textLength, range.b, range.c)) {
                    filtered.add(element);
                }
            }
        }
        int urlCount = urlRanges.size();
        for (; index < urlCount; index++) {
            p1.c range = (p1.c) urlRanges.get(index);
            B_2 url = (B_2) range.a;
            // one URLSpan is cached per annotation
            WeakHashMap spans = (WeakHashMap) urlSpanCache.b;
            // The cache is a WeakHashMap, so an entry lasts only while its B_2 key is reachable
            // elsewhere; a repeated B_2 reuses the same URLSpan object.
            Object span = spans.get(url);
            if (span == null) {
                // The span is created with the annotation's URL string.
                span = new URLSpan(url.a);
                spans.put(url, span);
            }
            string.setSpan((URLSpan) span, range.b, range.c, 33);
        }
        return string;
    }
}
