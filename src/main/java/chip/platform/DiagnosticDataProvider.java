/*
 * Declares two members: one yielding an int, one an array of SceneListRepository.
 */
package chip.platform;

import support.SceneListRepository;

/**
 * DiagnosticDataProvider Interface
 */
public interface DiagnosticDataProvider {
  int b();
  SceneListRepository[] a();
}
