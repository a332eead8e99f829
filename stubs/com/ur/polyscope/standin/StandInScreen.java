// PolyScope stand-in: the host program is not to be had; a host screen that is not rebuilt: its title, what
// it was entered with, and a Back button.
package com.ur.polyscope.standin;

import com.ur.swing.CardPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class StandInScreen extends CardPanel {
    private final String title;
    private final JLabel titleLabel = new JLabel("", SwingConstants.CENTER);

    public StandInScreen(String title) {
        this.title = title;
        setLayout(new BorderLayout());
        add(titleLabel, BorderLayout.CENTER);
        JButton back = new JButton("Back");
        back.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                navigateBack();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(back);
        add(buttons, BorderLayout.SOUTH);
    }

    @Override
    public void enter(Object enterData) {
        titleLabel.setText(enterData == null ? title : title + ": " + enterData);
    }
}
