/*
 * Drawing step chosen by a byte id. invoke casts its argument to PathDrawing and, for most ids,
 * delegates to drawPathA or drawPathB with the shared pathState. Id 5 instead places pathState
 * directly, mirroring its horizontal position in right-to-left layouts. Unknown ids fall back to
 * drawPathA.
 */
package unnamed;

public final class StepLambda implements ContentLambda {
    public final byte stepId;

    public final PathState pathState;

    public StepLambda(PathState pathState, byte step) {
        stepId = step;
        this.pathState = pathState;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        byte stepId_1 = stepId;
        VoidResult unit_1 = VoidResult.INSTANCE;
        switch (stepId_1) {
            case 0:
                PathDrawing.drawPathA((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            case 1:
                PathDrawing.drawPathB((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            case 2:
                PathDrawing.drawPathB((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            case 3:
                PathDrawing.drawPathA((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            case 4:
                PathDrawing.drawPathA((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            case 5:
                PathDrawing scope = (PathDrawing) scopeArg;
                PathState pathState = this.pathState;
                // Left-to-right layouts and a zero parent width both place the state at its base
                // offset with no shift.
                if (scope.layoutDirection() == Direction.Ltr || scope.parentWidth() == 0) {
                    long offset = 0L;
                    scope.prepare(pathState);
                    pathState.placeAt(ClipUtils.plus(offset, pathState.offsetBase), 0.0F, null);
                    break;
                }
                // Mirror the horizontal position for right-to-left layouts
                long mirroredOffset = (long) (scope.parentWidth() - pathState.width) << 32;
                scope.prepare(pathState);
                pathState.placeAt(ClipUtils.plus(mirroredOffset, pathState.offsetBase), 0.0F, null);
                break;
            case 6:
                PathDrawing.drawPathB((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            case 7:
                PathDrawing.drawPathA((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            case 8:
                PathDrawing.drawPathB((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            case 9:
                PathDrawing.drawPathA((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            case 10:
                PathDrawing.drawPathB((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
            default:
                PathDrawing.drawPathA((PathDrawing) scopeArg, this.pathState, 0, 0);
                break;
        }
        return unit_1;
    }
}
