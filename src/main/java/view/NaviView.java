package view;

/**
 * The search screen as its presenter NaviState and the observers of its answers see it; they cast
 * it to NagivateActivity to show what came back.
 */
public interface NaviView {
}
