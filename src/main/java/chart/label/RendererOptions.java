package chart.label;

/**
 * Options a renderer is given, such as its tool tips.
 */
public interface RendererOptions {
}
