package view;

/**
 * The screen that ReportState serves; ReportObserver casts the presenter's view to it.
 */
public interface ReportView {
}
