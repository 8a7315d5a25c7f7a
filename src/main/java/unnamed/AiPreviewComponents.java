/*
 * Composable UI around a camera preview and the people detected in it. AiPersonPreview lays out a
 * box clipped to a shape from s12.a. Collapsed, the box shows a no-person or count label and hands
 * onExpand to he.n. Expanded, it adds pointer input over a remembered index state, an overlay slot
 * and a close button that calls onCollapse. Both states draw FaceBoxOverlay, which skips drawing
 * for an empty list or a non-positive image size. PhotoImage keeps one preview view per Context
 * and hosts it through androidView. Each function computes its dirty slots, runs or skips its
 * body, then stores a scope that calls it again.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

import top.evdetor.app.v2.R;

public abstract class AiPreviewComponents {
    public static final int ZERO = 0;
    /**
     * Built once by tw1.c. PERSON_FOUND_COLOR becomes the status colour for a non-empty list.
     * NO_PERSON_COLOR is the status colour for an empty list and also the background of the
     * collapsed empty box.
     */
    public static final long PERSON_FOUND_COLOR = tw1.c(4283096704L);
    public static final long NO_PERSON_COLOR = tw1.c(4294688548L);

    static {
        // Runs once when the class is initialized: two sample detections with scores 0.95 and 0.88
        // are built and handed to tl1.O. No field of this class holds the array.
        FaceDetection[] previewDetections = new FaceDetection[2];
        previewDetections[0] = new FaceDetection(new RectF(200.0f, 150.0f, 500.0f, 850.0f), 0.95f, 9, new float[9], -1, -1, 350.0f, 500.0f, false);
        previewDetections[1] = new FaceDetection(new RectF(1400.0f, 200.0f, 1700.0f, 900.0f), 0.88f, 10, new float[9], -1, -1, 1550.0f, 550.0f, false);
        tl1.O(previewDetections);
    }

    public static final void AiPersonPreview(List list, int imageWidth, int imageHeight, boolean expanded, io0 onExpand,
            io0 onCollapse, Modifier modifier, boolean mirrored, zo0 overlay, Composer composer, int changed, int defaultFlags) {
        // getClass() on null throws NullPointerException, so these three arguments must be
        // non-null. The checks run before startRestartGroup, so a failure leaves no group open.
        list.getClass();
        onExpand.getClass();
        onCollapse.getClass();
        // Each parameter owns a slot in dirty. list uses bits 1-3, imageWidth bits 4-6, and so
        // on, three bits apart. An empty caller slot is filled with its higher value (4, 32,
        // 256...) when the check is true, otherwise with its lower value (2, 16, 128...).
        composer.startRestartGroup(2048406375);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(list) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(imageWidth) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(imageHeight) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(expanded) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(onExpand) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.changedInstance(onCollapse) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        }
        // Bit 128 of defaultFlags means mirrored was not supplied. 12582912 sets both bits of its
        // slot, and the skip check below reads only each slot's low bit, so a defaulted value
        // counts as unchanged.
        int mirroredDefault = defaultFlags & 128;
        if (mirroredDefault != 0) {
            dirty |= 12582912;
        } else if ((12582912 & changed) == 0) {
            dirty |= composer.changed(mirrored) ? 8388608 : 4194304;
        }
        int overlayDefault = defaultFlags & 256;
        zo0 overlayContent;
        // Bit 256 does the same for overlay, using 100663296. The default overlay itself is
        // substituted only once the body runs.
        if (overlayDefault != 0) {
            dirty |= 100663296;
            overlayContent = overlay;
        } else {
            overlayContent = overlay;
            if ((changed & 100663296) == 0) {
                dirty |= composer.changedInstance(overlay) ? 67108864 : 33554432;
            }
        }
        // The second argument is false only when bit 0 is clear and every slot has its low bit
        // set: 2+16+128+1024+8192+65536+524288+4194304+33554432 = 38347922. Otherwise the else
        // branch calls skipToGroupEnd() instead of the body.
        if (composer.shouldExecute(dirty & 1, (dirty & 38347923) != 38347922)) {
            // Applies the defaults: mirrored becomes false and overlay becomes
            // AiPreviewSingletons.defaultOverlay when their defaultFlags bits are set.
            mirrored = mirroredDefault != 0 ? false : mirrored;
            if (overlayDefault != 0) {
                overlayContent = AiPreviewSingletons.defaultOverlay;
            }
            // 7168 masks the expanded slot. A value of 2048 there means the changed check on
            // expanded was true, and that replaces indexState with a new ip1(0).
            int expandedBits = dirty & 7168;
            boolean expandedChanged = expandedBits == 2048;
            Object rememberedValue = composer.rememberedValue();
            EmptySentinel emptySlot = EmptySentinel.EMPTY;
            if (expandedChanged || rememberedValue == emptySlot) {
                rememberedValue = new ip1(0);
                composer.updateRememberedValue(rememberedValue);
            }
            ip1 indexState = (ip1) rememberedValue;
            Boolean expandedKey = expanded;
            Integer indexKey = indexState.g();
            // The selection effect is rebuilt when expanded changed or when the onCollapse slot
            // (mask 458752) holds 131072. It is launched with expanded and indexState.g() as its
            // keys.
            boolean effectChanged = expandedBits == 2048 | (dirty & 458752) == 131072;
            Object selectionEffect = composer.rememberedValue();
            if (effectChanged || selectionEffect == emptySlot) {
                selectionEffect = new SelectionEffect(expanded, onCollapse, null, 0);
                composer.updateRememberedValue(selectionEffect);
            }
            Coroutines.launchedEffect(expandedKey, indexKey, (yo0) selectionEffect, composer);
            // noPerson holds only when the box is collapsed and the list is empty. Expanded with
            // an empty list keeps the normal background but still takes NO_PERSON_COLOR as its
            // status and text colour.
            boolean noPerson = !expanded && list.isEmpty();
            r12 shape = s12.a(expanded ? 12.0f : 8.0f);
            boolean empty = list.isEmpty();
            long noPersonColor = NO_PERSON_COLOR;
            long statusColor;
            if (!empty) {
                statusColor = PERSON_FOUND_COLOR;
            } else {
                statusColor = noPersonColor;
            }
            // Example: collapsed with two people gives gy.b(gy.b, 0.72f) as background and
            // PERSON_FOUND_COLOR as text. Collapsed with nobody gives NO_PERSON_COLOR as
            // background and gy.b as text.
            long backgroundColor = !noPerson ? gy.b(gy.b, expanded ? 0.88f : 0.72f) : noPersonColor;
            long textColor = noPerson ? gy.b : statusColor;
            // The chain runs in this order on the caller's modifier: clip, background, border
            // (gy.b applied to gy.c with 0.16f), then the expanded or collapsed interaction.
            Modifier clipped = ya1.j(modifier, shape);
            wx1 rectangle = nc1.g;
            Modifier withBackground = tw1.l(clipped, backgroundColor, rectangle);
            long lightColor = gy.c;
            long borderColor = gy.b(lightColor, 0.16f);
            ba2 borderBrush = new ba2(borderColor);
            Modifier bordered = withBackground.c(new dj(borderBrush, shape));
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            Modifier interaction;
            // Expanded, the box takes pointer input driving indexState, rebuilt when the changed check
            // on indexState is true. Collapsed, it calls onExpand. Each replace group here is closed by
            // end(false) before the branch ends.
            if (expanded) {
                composer.startReplaceGroup(1180278245);
                boolean stateChanged = composer.changed(indexState);
                Object pointerInput = composer.rememberedValue();
                if (stateChanged || pointerInput == emptySlot) {
                    pointerInput = new IndexPointerInput(indexState);
                    composer.updateRememberedValue(pointerInput);
                }
                PointerInputEventHandler pointerInputEventHandler = (PointerInputEventHandler) pointerInput;
                p9 pointerDefaults = vf2.a;
                interaction = new uf2(qn2.a, null, pointerInputEventHandler, 6);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1180682206);
                Object interactionSource = composer.rememberedValue();
                // The interaction source is created once, when the slot is empty, and never
                // replaced, so it survives changes to onExpand.
                if (interactionSource == emptySlot) {
                    interactionSource = new of1();
                    composer.updateRememberedValue(interactionSource);
                }
                interaction = he.n(base, (of1) interactionSource, null, false, null, onExpand, 28);
                composer.end(false);
            }
            Modifier boxModifier = bordered.c(interaction);
            zh center = r5.f;
            // The box measure policy uses alignment r5.f. The label also uses r5.f as its
            // alignment when noPerson holds.
            MeasurePolicy measurePolicy = BoxUtils.boxPolicy(center, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionContext localMap = composer.currentCompositionLocalMap();
            Modifier materializedModifier = ObjectUtils.materializeModifier(composer, boxModifier);
            w00.x.getClass();
            ComposeNodeFactory factory = NodeSlots.CONSTRUCTOR;
            // On first composition (composer.inserting) a node is created from
            // NodeSlots.CONSTRUCTOR; otherwise the existing node is reused. Either way, the
            // Updater calls then write its measure policy, locals, key hash, hook and modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(composer, NodeSlots.SET_MEASURE_POLICY, measurePolicy);
            Updater.set(composer, NodeSlots.SET_RESOLVED_LOCALS, localMap);
            Updater.setKeyHash(composer, keyHash, NodeSlots.SET_COMPOSITE_KEY_HASH);
            Updater.applyHook(composer, NodeSlots.NODE_HOOK);
            Updater.set(composer, NodeSlots.SET_MODIFIER, materializedModifier);
            r5 boxScope = r5.Z;
            if (expanded) {
                composer.startReplaceGroup(-1213391790);
                // dirty >> 21 & 112 moves the overlay slot from bits 25-27 to bits 4-6, the
                // overlay's second parameter. 6 fills the first slot, ModifierCompanion.INSTANCE,
                // with both bits.
                overlayContent.b(ModifierCompanion.INSTANCE, composer, dirty >> 21 & 112 | 6);
            } else {
                composer.startReplaceGroup(1034403605);
            }
            composer.end(false);
            // List, width and height keep their slot positions. 24576 fills the modifier slot
            // (bits 13-15) with both bits, and dirty >> 6 & 458752 moves mirrored from bits 22-24
            // to bits 16-18. The colour slot stays 0, so FaceBoxOverlay checks it itself.
            FaceBoxOverlay(list, imageWidth, imageHeight, statusColor, ModifierCompanion.INSTANCE, mirrored, composer,
                    dirty & 14 | 24576 | dirty & 112 | dirty & 896 | dirty >> 6 & 458752);
            String label;
            // The count label replaces the no-person text whenever the box is expanded or the list
            // has entries. Its argument is list.size(): for example, two detections give the
            // format with 2.
            if (noPerson) {
                composer.startReplaceGroup(1039905640);
                label = UiHelpers.N(R.string.ai_preview_no_person, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1039988596);
                label = UiHelpers.O(R.string.ai_preview_count_format, new Object[]{list.size()}, composer);
                composer.end(false);
            }
            // The size argument is 13 when expanded, 10 when collapsed with nobody, and 9 when
            // collapsed with people.
            long fontSize = UiHelpers.s(expanded ? 13 : noPerson ? 10 : 9);
            FontWeight fontWeight = FontWeight.f;
            TextStyle textStyle = new TextStyle(0L, 0L, null, null, 0L, null, 0L, new PlatformTextStyle(), new u71(17, 0, r71.b), 15204351);
            // With noPerson the label sits at r5.f with no padding. Otherwise it sits at r5.j,
            // padded 6 when expanded or 2 when collapsed, on its own clipped background from gy.b
            // at 0.55f, with padding values 4 or 2 and 0.
            ji2.b(label, sx2.L(boxScope.h(base, noPerson ? center : r5.j), expanded ? 6.0f : noPerson ? 0.0f : 2.0f)
                    .c(!noPerson ? sx2.M(tw1.l(ya1.j(base, s12.a(4.0f)), gy.b(gy.b, 0.55f), rectangle), expanded ? 4.0f : 2.0f, 0.0f) : base),
                    textColor, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1572864, 0, 130984);
            if (expanded) {
                composer.startReplaceGroup(1041289015);
                // Build the close icon once and cache it.
                kw0 closeIcon = za1.n;
                if (closeIcon == null) {
                    iw0 builder = new iw0("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = rq2.a;
                    ba2 fill = new ba2(gy.b);
                    // Twelve points in the 24 by 24 viewport, starting at (19, 6.41). The pp1.c
                    // node is then appended to the list before iw0.a turns the nodes into a path
                    // filled with gy.b.
                    is0 path = new is0(1);
                    path.g(19.0f, 6.41f);
                    path.e(17.59f, 5.0f);
                    path.e(12.0f, 10.59f);
                    path.e(6.41f, 5.0f);
                    path.e(5.0f, 6.41f);
                    path.e(10.59f, 12.0f);
                    path.e(5.0f, 17.59f);
                    path.e(6.41f, 19.0f);
                    path.e(12.0f, 13.41f);
                    path.e(17.59f, 19.0f);
                    path.e(19.0f, 17.59f);
                    path.e(13.41f, 12.0f);
                    pp1 close = pp1.c;
                    ArrayList nodes = path.a;
                    nodes.add(close);
                    iw0.a(builder, nodes, fill);
                    closeIcon = builder.b();
                    za1.n = closeIcon;
                }
                // The close button uses the icon tinted from gy.c at 0.75f and the
                // ai_preview_collapse description. It is placed at r5.d with paddings 6 and 9,
                // sized by b8.N with 66, drawn on gy.b at 0.45f, and given onCollapse through
                // he.o.
                String description = UiHelpers.N(R.string.ai_preview_collapse, composer);
                long tint = gy.b(lightColor, 0.75f);
                su0.a(closeIcon, description,
                        sx2.L(he.o(tw1.l(ya1.j(b8.N(sx2.L(boxScope.h(base, r5.d), 6.0f), 66.0f), s12.a), gy.b(gy.b, 0.45f), rectangle),
                        onCollapse), 9.0f), tint, composer, 3072);
            } else {
                composer.startReplaceGroup(1034403605);
            }
            composer.end(false);
            // end(true) closes the node opened by startReusableNode. Each earlier end(false)
            // closed one replace group.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart scope keeps the caller's changed and defaultFlags, not dirty, so the
            // slots are recomputed on restart.
            scope.block = new AiPersonPreviewScope(list, imageWidth, imageHeight, expanded, onExpand, onCollapse,
                    modifier, mirrored, overlayContent, changed, defaultFlags);
        }
    }

    public static final void PhotoImage(ko0 bindPreview, io0 onDispose, Modifier modifier, Composer composer, int changed) {
        bindPreview.getClass();
        onDispose.getClass();
        composer.startRestartGroup(246798367);
        // Slots are bindPreview at bits 1-3, onDispose at 4-6 and modifier at 7-9. The body is
        // skipped only when bit 0 is clear and all three slots have their low bit set: 147 is the
        // mask and 146 the expected value.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(bindPreview) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(onDispose) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The Context comes from j8.b, and a different Context produces a new view. That new
            // instance then re-creates the view factory and the bind effect through
            // changedInstance.
            Context context = (Context) composer.consume(j8.b);
            boolean contextChanged = composer.changed(context);
            Object rememberedValue = composer.rememberedValue();
            EmptySentinel emptySlot = EmptySentinel.EMPTY;
            if (contextChanged || rememberedValue == emptySlot) {
                // The view is rebuilt only when the changed check on the current Context is true.
                // -16777216 is 0xFF000000, opaque black.
                fu1 previewView = new fu1(context);
                rememberedValue = previewView;
                previewView.setImplementationMode(cu1.COMPATIBLE);
                previewView.setScaleType(du1.FIT_CENTER);
                previewView.setBackgroundColor(-16777216);
                composer.updateRememberedValue(rememberedValue);
            }
            fu1 previewView = (fu1) rememberedValue;
            // 112 masks the onDispose slot, and 32 means it changed, so a new Wrapper(3,
            // onDispose) replaces the remembered dispose callback.
            boolean disposeChanged = (dirty & 112) == 32;
            Object disposeEffectValue = composer.rememberedValue();
            if (disposeChanged || disposeEffectValue == emptySlot) {
                disposeEffectValue = new Wrapper(3, onDispose);
                composer.updateRememberedValue(disposeEffectValue);
            }
            ko0 disposeEffect = (ko0) disposeEffectValue;
            Coroutines.disposableEffect(qn2.a, disposeEffect, composer);
            boolean viewChanged = composer.changedInstance(previewView);
            Object viewFactory = composer.rememberedValue();
            if (viewChanged || viewFactory == emptySlot) {
                // Wrapper(4, previewView) is the factory handed to androidView. It is rebuilt only
                // when a different view instance is remembered.
                viewFactory = new Wrapper(4, previewView);
                composer.updateRememberedValue(viewFactory);
            }
            // The modifier slot (shift 7) is moved to shift 4, the second slot of the androidView
            // call.
            ObjectUtils.androidView((ko0) viewFactory, modifier, null, composer, (dirty >> 3) & 112, 4);
            // The binding effect is recreated when the bindPreview slot holds 4 or the changedInstance check on
            // the view is true.
            boolean bindChanged = ((dirty & 14) == 4) | composer.changedInstance(previewView);
            Object bindEffect = composer.rememberedValue();
            if (bindChanged || bindEffect == emptySlot) {
                bindEffect = new PhotoImageEffect(bindPreview, previewView, null, 0);
                composer.updateRememberedValue(bindEffect);
            }
            // The bind effect receives bindPreview and the view, and is launched with previewView
            // as its key.
            Coroutines.launchedEffect(composer, (yo0) bindEffect, previewView);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PhotoImageScope(changed, 0, bindPreview, onDispose, modifier);
        }
    }

    public static final void FaceBoxOverlay(List list, int imageWidth, int imageHeight, long boxColor, Modifier modifier,
            boolean mirrored, Composer composer, int changed) {
        composer.startRestartGroup(-1758398404);
        // Slots are list 1-3, width 4-6, height 7-9, colour 10-12 (checked with changedLong),
        // modifier 13-15 and mirrored 16-18. 74899 masks bit 0 plus each low bit, and 74898 means
        // all are unchanged, which skips the body.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(list) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(imageWidth) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(imageHeight) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedLong(boxColor) ? 2048 : 1024;
        }
        if ((24576 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        int dirtyAll = (196608 & changed) == 0 ? dirty | (composer.changed(mirrored) ? 131072 : 65536) : dirty;
        if (composer.shouldExecute(dirtyAll & 1, (74899 & dirtyAll) != 74898)) {
            // An empty list or a non-positive image size draws nothing. This path still ends the
            // group with endRestartGroup() exactly once and returns before the call below.
            if (list.isEmpty() || imageWidth <= 0 || imageHeight <= 0) {
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    // This scope and the one at the end differ only in their last argument: 0 on
                    // this early path, 1 after a draw or a skip.
                    scope.block = new FaceBoxOverlayScope(list, imageWidth, imageHeight, boxColor, modifier, mirrored, changed, 0);
                    return;
                }
                return;
            }
            // The handler is rebuilt when the width, height, mirrored or colour slot holds its
            // higher value, or the changedInstance check on list is true. A modifier change alone reuses it.
            boolean handlerChanged = (dirtyAll & 112) == 32 | (dirtyAll & 896) == 256 | composer.changedInstance(list)
                    | (458752 & dirtyAll) == 131072 | (dirtyAll & 7168) == 2048;
            Object rememberedValue = composer.rememberedValue();
            if (handlerChanged || rememberedValue == EmptySentinel.EMPTY) {
                // The handler is built from width, height, list, mirrored and colour, so a change
                // to any of them must rebuild it. The modifier is passed separately below.
                FaceBoxHandler faceBoxHandler = new FaceBoxHandler(imageWidth, imageHeight, list, mirrored, boxColor);
                composer.updateRememberedValue(faceBoxHandler);
                rememberedValue = faceBoxHandler;
            }
            // (dirtyAll >> 12) & 14 moves the modifier slot from bits 13-15 to bits 1-3, the first
            // parameter of yg1.b.
            yg1.b(modifier, (ko0) rememberedValue, composer, (dirtyAll >> 12) & 14);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.block = new FaceBoxOverlayScope(list, imageWidth, imageHeight, boxColor, modifier, mirrored, changed, 1);
    }
}
