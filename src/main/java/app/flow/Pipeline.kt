/*
 * Combines a value provider with a function from T to V, plus per-stage creation.
 */
package app.flow

interface Pipeline<in T, out V> : ValueProvider<V>, (T) -> V {
  fun createStage(): PipelineStage<T, V>

  interface PipelineStage<in T, out V> : ResultProvider<V>, (T) -> V
}
