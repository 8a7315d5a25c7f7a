/* Stand-in for the bundled UI runtime's usage of a child by its parent. */
package unnamed;

public enum ParentUsage {
    InMeasureBlock, InLayoutBlock, NotUsed
}
