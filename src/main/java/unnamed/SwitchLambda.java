/*
 * Runs one of twenty no-argument branches, chosen by kind, on a single stored target. The
 * two-argument constructor fixes kind 0, and the other constructor sets kind directly. a() casts
 * target to the type its case needs, then either returns a computed value or performs a side
 * effect and returns qn2.a.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Trace;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.CollectionsKt;

public final class SwitchLambda extends q41 implements io0 {
    public final int kind;
    public final Object target;

    public SwitchLambda(q42 source, v7 other) {
        super(0);
        this.kind = 0;
        this.target = source;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        Object target = this.target;
        qn2 unit = qn2.a;
        switch (i) {
            // Calling getClass on the cast target only forces a null check, throwing
            // NullPointerException for a null target.
            case 0:
                ((q42) target).getClass();
                break;
            case 1:
                xk2 transition = (xk2) target;
                // True only when both b() and the value held in d equal ye0.PostExit.
                return transition.b() == ye0.PostExit && transition.d.getValue() == ye0.PostExit;
            case 2:
                return (tx1) target;
            case 3:
                ((nj0) target).s0();
                break;
            case 4:
                eo0 openHelper = (eo0) target;
                Context context = openHelper.a;
                String name = openHelper.b;
                SQLiteOpenHelper helper;
                // When a name is given and flag d is set, the database file goes under the
                // no-backup files directory by absolute path; otherwise openHelper.b is passed
                // unchanged, null included.
                if (name == null || !openHelper.d) {
                    helper = new do0(context, openHelper.b, new hl0(1), openHelper.c, openHelper.e);
                } else {
                    helper = new do0(context, new File(Objects.requireNonNull(context.getNoBackupFilesDir()), name).getAbsolutePath(), new hl0(1), openHelper.c, openHelper.e);
                }
                // Write-ahead logging is set from flag g on both paths.
                helper.setWriteAheadLoggingEnabled(openHelper.g);
                return helper;
            case 5:
                return (List) target;
            case 6:
                List certificates;
                try {
                    certificates = (List) ((io0) target).a();
                } catch (Exception e) {
                    // the wrapped call may throw this checked exception without declaring it
                    if (!(e instanceof SSLPeerUnverifiedException)) {
                        // Only SSLPeerUnverifiedException is turned into an empty list; every other
                        // exception is rethrown unchanged.
                        throw e;
                    }
                    certificates = CollectionsKt.emptyList();
                }
                return certificates;
            case 7:
                pz0 inputTarget = (pz0) target;
                Object systemService = inputTarget.a.getContext().getSystemService("input_method");
                // getClass acts as a null check, so a missing input method service throws
                // NullPointerException instead of returning null.
                systemService.getClass();
                return (InputMethodManager) systemService;
            case 8:
                n51 layoutDelegate = ((j51) target).A0;
                layoutDelegate.p.r0 = true;
                qa1 lookahead = layoutDelegate.q;
                if (lookahead != null) {
                    lookahead.m0 = true;
                }
                break;
            case 9:
                q51 nodeState = (q51) target;
                if (!((Boolean) nodeState.f.getValue()).booleanValue()) {
                    t10 composition = nodeState.c;
                    if (composition != null) {
                        composition.k();
                    }
                }
                break;
            case 10:
                bb1 store = (bb1) ((j71) target).a.b;
                // A set b skips everything. A set c reports the double-entry message through
                // ht1.a, and the code still runs a(), after which c is set.
                if (!store.b) {
                    if (store.c) {
                        ht1.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.a();
                    store.c = true;
                }
                break;
            case 11:
                return ((ph1) target).d;
            case 12:
                return ((th1) target).q0();
            case 13:
                Iterable certificateList = ((gx1) target).e.a();
                // Capacity comes from the source's size, or 10 when it is not a Collection. Each
                // entry is null-checked and cast, so a null entry or a non-X509 certificate
                // throws.
                ArrayList x509Certificates = new ArrayList(CollectionsKt.collectionSizeOrDefault(certificateList, 10));
                for (Certificate certificate : (Iterable<Certificate>) certificateList) {
                    certificate.getClass();
                    x509Certificates.add((X509Certificate) certificate);
                }
                return x509Certificates;
            case 14:
                vx1 dispatcher = (vx1) target;
                // g is cleared before dispatch, and the trace section opened next is closed in
                // finally even when a() throws.
                dispatcher.g = null;
                Trace.beginSection("OnPositionedDispatch");
                try {
                    dispatcher.a();
                    return unit;
                } finally {
                    Trace.endSection();
                }
            case 15:
                d82 workItem = (d82) target;
                String id = workItem.b();
                WorkDatabase workDatabase = workItem.a;
                workDatabase.getClass();
                workDatabase.a();
                workDatabase.b();
                return workDatabase.h().U().g(id);
            case 16:
                md2 holder = (md2) target;
                x51 subcompositionState = holder.a();
                j51 root = subcompositionState.a;
                lg1 tree = (lg1) root.m();
                int current = tree.a.c;
                // Runs only when the stored o differs from the tree's current c; it then flags
                // every stored node state and re-requests the root.
                if (subcompositionState.o != current) {
                    cg1 nodeStates = subcompositionState.e;
                    Object[] values = nodeStates.c;
                    long[] metadata = nodeStates.a;
                    // Metadata is scanned in groups of eight one-byte slots, and lastGroup is the
                    // final group index, so a three-word array gives groups 0 and 1.
                    int lastGroup = metadata.length - 2;
                    // flag every value stored in the map
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Evaluates to 8 while group is below lastGroup and to 7 on the
                                // last group, after which the loop ends; for lastGroup 1, group 0
                                // reads 8 slots and group 1 reads 7.
                                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A low byte under 128 marks a filled slot whose value sits at
                                    // index group times 8 plus slot; the word then shifts right 8
                                    // bits to the next slot.
                                    if ((word & 255) < 128) {
                                        ((q51) values[(group << 3) + slot]).d = true;
                                    }
                                    word >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // With i null, the root is requested through R unless o() is already true;
                    // otherwise it is requested through P unless the delegate's e flag is set.
                    if (root.i == null) {
                        if (!root.o()) {
                            j51.R(root, false, 7);
                        }
                    } else if (!root.A0.e) {
                        j51.P(root, false, 7);
                    }
                }
                break;
            case 17:
                pz0 connectionTarget = (pz0) target;
                // Each call builds a new BaseInputConnection on view a with full editor mode off.
                return new BaseInputConnection(connectionTarget.a, false);
            case 18:
                ((tq2) target).h.setValue(unit);
                return unit;
            default:
                // Returns a fresh n30 array with the same length as the target array, every entry
                // null.
                return new n30[((bi0[]) target).length];
        }
        return unit;
    }

    public SwitchLambda(int i, Object target) {
        super(0);
        this.kind = i;
        this.target = target;
    }
}
