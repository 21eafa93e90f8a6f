/*
 * Decodes a ByteBuffer into an L_2 of entries, choosing the format by the type given at
 * construction. Type 0 walks a section with an f_2 reader and collects a_2 entries, each a control
 * code with a joined URL; any other type reads one y3.a_2 through j0. Type 0 returns null when the
 * first byte does not match or when no entry is found.
 */
package x3;

import K3.f_2;

import Q2.K_2;
import Q2.L_2;

import T2.n;

import app.render.g_2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public final class b_2 extends g_2 {
    public final int b;

    public b_2(int type) {
        this.b = type;
    }

    public static y3.a_2 j0(n data) {
        // both strings are required
        String first = data.m();
        first.getClass();
        String second = data.m();
        second.getClass();
        long firstValue = data.l();
        long secondValue = data.l();
        // After the two longs, everything from the reader's position b up to c_2 is copied as the
        // payload; an empty remainder gives an empty array.
        byte[] payload = Arrays.copyOfRange(data.a, data.b, data.c_2);
        return new y3.a_2(first, second, firstValue, secondValue, payload);
    }

    @Override // b7.g_2
    public final L_2 E(w3.a_2 input, ByteBuffer buffer) {
        switch (this.b) {
            case 0:
                if (buffer.get() == 116) {
                    f_2 reader = new f_2(buffer.array(), buffer.limit());
                    reader.s(12);
                    int sectionLength = reader.i(12);
                    // The last 4 units of the section are left out of the loop; with f() at 3 and
                    // a section length of 20, entries are read while f() is below 19.
                    int sectionEnd = reader.f() + sectionLength - 4;
                    reader.s(44);
                    reader.t(reader.i(12));
                    reader.s(16);
                    ArrayList arrayList = new ArrayList();
                    while (reader.f() < sectionEnd) {
                        reader.s(48);
                        int controlCode = reader.i(8);
                        reader.s(4);
                        int loopLength = reader.i(12);
                        int loopEnd = reader.f() + loopLength;
                        String base = null;
                        String path = null;
                        while (reader.f() < loopEnd) {
                            int tag = reader.i(8);
                            int length = reader.i(8);
                            int descriptorEnd = reader.f() + length;
                            if (tag == 2) {
                                int kind = reader.i(16);
                                reader.s(8);
                                if (kind == 3) {
                                    // Each pass overwrites base, so when one descriptor holds
                                    // several strings the last one wins. It then reads a count and
                                    // calls t that many times, each with a length read by i(8).
                                    while (reader.f() < descriptorEnd) {
                                        int byteCount = reader.i(8);
                                        Charset charset = S8.f_2.a;
                                        byte[] bytes = new byte[byteCount];
                                        reader.k(byteCount, bytes);
                                        base = new String(bytes, charset);
                                        int skipCount = reader.i(8);
                                        for (int i2 = 0; i2 < skipCount; i2++) {
                                            reader.t(reader.i(8));
                                        }
                                    }
                                }
                            } else if (tag == 21) {
                                Charset charset = S8.f_2.a;
                                byte[] bytes2 = new byte[length];
                                reader.k(length, bytes2);
                                path = new String(bytes2, charset);
                            }
                            // p receives descriptorEnd times 8, the same scaling used for loopEnd
                            // below, so the next tag is read from the descriptor's declared end
                            // however much of it was consumed.
                            reader.p(descriptorEnd * 8);
                        }
                        reader.p(loopEnd * 8);
                        // An entry is added only when both strings were found; for example, base
                        // "ab" and path "cd" give the URL "abcd".
                        if (base != null && path != null) {
                            arrayList.add(new a_2(controlCode, base.concat(path)));
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        return new L_2(arrayList);
                    }
                }
                return null;
            default:
                // Any type other than 0 returns a one-element L_2 from j0; there, a null string
                // throws instead of returning null.
                return new L_2(new K_2[]{j0(new n(buffer.array(), buffer.limit()))});
        }
    }
}
