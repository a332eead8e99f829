// PolyScope stand-in: the host program is not to be had; lays out a form in rows of cells: each component or spacer takes
// the next cell of the row, end() starts the next row.
package com.ur.swing;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

public class FormBuilder {
    public enum PanelConstraints {
        SPAN_2_COLUMNS(2, 1, 0),
        SPAN_3_COLUMNS(3, 1, 0),
        SPAN_5_COLUMNS(5, 1, 0),
        SPAN_2_ROWS(1, 2, 0),
        SPAN_3_ROWS(1, 3, 0),
        BUTTON_ROW(1, 1, 0),
        INDENT(1, 1, 20);

        private final int columns;
        private final int rows;
        private final int indent;

        PanelConstraints(int columns, int rows, int indent) {
            this.columns = columns;
            this.rows = rows;
            this.indent = indent;
        }
    }

    private static final int SPACER_WIDTH = 10;

    private final JPanel panel = new JPanel(new GridBagLayout());
    private int row;
    private int column;

    public FormBuilder spacer() {
        return component(Box.createHorizontalStrut(SPACER_WIDTH));
    }

    public FormBuilder component(Component component, PanelConstraints... constraints) {
        GridBagConstraints cell = new GridBagConstraints();
        cell.gridx = column;
        cell.gridy = row;
        cell.fill = GridBagConstraints.BOTH;
        cell.weightx = 1;
        cell.insets = new Insets(5, 5, 5, 5);
        for (PanelConstraints each : constraints) {
            cell.gridwidth = Math.max(cell.gridwidth, each.columns);
            cell.gridheight = Math.max(cell.gridheight, each.rows);
            cell.insets.left += each.indent;
        }
        panel.add(component, cell);
        column += cell.gridwidth;
        return this;
    }

    public FormBuilder end() {
        return end(1);
    }

    public FormBuilder end(int rows) {
        row += rows;
        column = 0;
        return this;
    }

    public JPanel getCardPanel(String title) {
        panel.setBorder(BorderFactory.createTitledBorder(title));
        return panel;
    }
}
