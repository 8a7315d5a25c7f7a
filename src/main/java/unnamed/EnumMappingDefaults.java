package unnamed;

public abstract class EnumMappingDefaults {
  /**
   * Always 0; loading this class also initializes EnumMappings.
   */
  public static final int DEFAULT;

  static {
    DEFAULT = 0;
    // Reading the table makes EnumMappings initialize together with this class.
    int[] mapping = EnumMappings.mapping;
  }
}
