/*
 * Finds which high-speed video frame-rate ranges a camera supports for an output size, using the
 * StreamConfigurationMap from a lazily built holder. rangesForSizes applies this to a request of
 * one or two identical sizes and keeps only fixed rates for two. intersectRanges reduces several
 * range lists to the ranges common to all of them. The four Lazy values are created in the
 * constructor and are computed on first access.
 */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 相机高帧率区间的查询：按输出尺寸读取 {@link StreamConfigurationMap#getHighSpeedVideoFpsRangesFor}。
 */
public final class HighSpeedRanges {
    /** 固定 120fps 区间。 */
    public static final Range FPS_120_RANGE = new Range(120, 120);

    public final Lazy lazyRanges;
    public final Lazy lazyAux;

    public final CameraProperties characteristics;
    public final Lazy lazyCameraInfo;
    public final Lazy lazySizes;

    public HighSpeedRanges(CameraProperties properties) {
        this.characteristics = properties;
        // Each HighSpeedRangesInit gets this instance and a distinct index from 0 to 3; nothing is
        // computed until getValue is first called.
        this.lazyRanges = LazyKt.lazy(new HighSpeedRangesInit(this, 0));
        this.lazySizes = LazyKt.lazy(new HighSpeedRangesInit(this, 1));
        this.lazyCameraInfo = LazyKt.lazy(new HighSpeedRangesInit(this, 2));
        this.lazyAux = LazyKt.lazy(new HighSpeedRangesInit(this, 3));
    }

    /** 求所有列表的交集；列表为空时返回空列表。 */
    public static List intersectRanges(List list) {
        if (list.isEmpty()) {
            return CollectionsKt.emptyList();
        } else {
            // The result keeps the first list's order and duplicates, and each later list only
            // removes elements. Example: [a,b,c], [b,c] and [c,a] leave [c].
            ArrayList common = new ArrayList((Collection) CollectionsKt.first(list));

            for (Object rest : CollectionsKt.drop(list, 1)) {
                common.retainAll((List) rest);
            }

            return common;
        }
    }

    /**
     * 一到两个尺寸且尺寸全部相同时，返回该尺寸的高帧率区间；两个尺寸时只保留上下限相等的固定帧率区间。
     * 其它情况或没有可用区间时返回 {@code null}。
     */
    public final Range[] rangesForSizes(List list) {
        int size = list.size();
        // Example: [s] and [s,s] pass, [s,t] fails the distinct-count check, and three or more
        // sizes fail the count check.
        if (1 <= size && size < 3 && CollectionsKt.toList(CollectionsKt.toSet(list)).size() == 1) {
            List highSpeedRanges = getHighSpeedRanges((Size) list.get(0));
            if (highSpeedRanges.isEmpty()) {
                highSpeedRanges = null;
            }
            if (highSpeedRanges != null) {
                if (list.size() == 2) {
                    ArrayList fixedRanges = new ArrayList();

                    Iterator iterator = highSpeedRanges.iterator();

                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        Range range = (Range) item;
                        // Example: [120,120] is kept and [30,120] is dropped; the bounds are
                        // compared with equals.
                        if (Intrinsics.areEqual(range.getLower(), range.getUpper())) {
                            fixedRanges.add(item);
                        }
                    }

                    // If no fixed range remains, the method returns an empty array, not null.
                    highSpeedRanges = fixedRanges;
                }
                return (Range[]) highSpeedRanges.toArray(new Range[0]);
            }
        }
        return null;
    }

    // 读取失败或尺寸不受支持时返回空列表
    public final List getHighSpeedRanges(Size size) {
        Object result;
        try {
            // Reading the lazy value may build the holder here, and an exception from that is
            // caught like one from the map call.
            StreamConfigHolder holder = (StreamConfigHolder) this.lazyCameraInfo.getValue();
            StreamConfigurationMap map = (StreamConfigurationMap) holder.configWrapper.map;
            if (map != null) {
                result = map.getHighSpeedVideoFpsRangesFor(size);
            } else {
                result = null;
            }
        } catch (Throwable e) {
            result = new kotlin.Result.Failure(e);
        }
        Range[] ranges = (Range[]) (!(result instanceof kotlin.Result.Failure) ? result : null);
        // Duplicate ranges are removed and first-seen order is kept, because Kotlin's toSet keeps
        // insertion order.
        return ranges != null ? CollectionsKt.toList(ArraysKt.toSet(ranges)) : CollectionsKt.emptyList();
    }

}
