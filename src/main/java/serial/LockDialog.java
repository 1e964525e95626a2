/*
 * Asks whether to go on starting or to stop, and keeps the answer in a flag the caller reads once
 * the dialog is gone. Each button reaches one of the two @Action methods through the application
 * framework's action map. Both methods dispose the dialog, and only the continue path sets the
 * flag first. A caller that shows the dialog modally can therefore read isShouldContinue as soon
 * as setVisible returns.
 */
package serial;

import org.jdesktop.application.Action;

/**
 * Shown at start when the lock file of another running copy is found. The user either continues,
 * which takes the lock over, or exits.
 */
public class LockDialog extends javax.swing.JDialog {

    /**
     * Only continueStart sets this; every other way out, the close box included, leaves it false.
     */
    private boolean shouldContinue = false;

    public LockDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Makes Enter choose exit, so a keypress alone never takes the lock over; exitButton is
        // created in initComponents, so this line must follow it.
        getRootPane().setDefaultButton(exitButton);
        // Runs after pack in initComponents, so the dialog is centred on its parent at its final
        // size; a null parent centres it on the screen.
        setLocationRelativeTo(parent);
    }

    /**
     * True only when the user chose to continue; closing the dialog counts as exit.
     */
    public boolean isShouldContinue() {
        return shouldContinue;
    }

    @Action
    public void continueStart() {
        // Set before dispose so the value is in place when a modal setVisible call returns to its
        // caller.
        shouldContinue = true;
        dispose();
    }

    @Action
    public void exitStart() {
        dispose();
    }

    private void initComponents() {
        messageLabel = new javax.swing.JLabel();
        continueButton = new javax.swing.JButton();
        exitButton = new javax.swing.JButton();

        // With DISPOSE_ON_CLOSE, the close box ends the dialog without running either action.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Title and message text come from the resource bundle the framework keys by this class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(serial.SerialApp.class).getContext().getResourceMap(LockDialog.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setName("lockDialog"); // NOI18N
        setResizable(false);

        messageLabel.setText(resourceMap.getString("messageLabel.text")); // NOI18N
        messageLabel.setName("messageLabel"); // NOI18N

        // The strings passed to get must match the @Action method names; if a method is renamed,
        // its button is left without an action.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(serial.SerialApp.class).getContext().getActionMap(LockDialog.class, this);
        continueButton.setAction(actionMap.get("continueStart")); // NOI18N
        // Tests find the buttons by these component names.
        continueButton.setName("continueButton"); // NOI18N

        exitButton.setAction(actionMap.get("exitStart")); // NOI18N
        exitButton.setName("exitButton"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The buttons sit side by side, lined up with the right edge of the message.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(messageLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(continueButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(exitButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(messageLabel)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(continueButton)
                    .addComponent(exitButton))
                .addContainerGap())
        );

        pack();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton continueButton;
    private javax.swing.JButton exitButton;
    private javax.swing.JLabel messageLabel;
    // End of variables declaration
}
