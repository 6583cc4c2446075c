// Stand-in for PromptLibrary's PromptButtonListener (me.leefeng.promptlibrary, not served by any registry): a tap
// on a sheet button.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
