/* Stand-in for the bundled dependency-injection library's generated component of three providers. */
package unnamed;

public final class ProviderComponent {
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;

    public ProviderComponent(ValueProvider firstProvider, ValueProvider secondProvider, ValueProvider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
