package chart.label;

/**
 * The renderer options used when none are given.
 */
public class DefaultRendererOptions implements RendererOptions {
}
